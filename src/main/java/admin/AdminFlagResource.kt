package admin

import app.flags.AdminFlag

/** Where the admin panel's switches are kept: each flag is off until it is set. */
interface AdminFlagResource {
    fun isFlagEnabled(adminFlagType: AdminFlag): Boolean
    fun setFlagEnabled(adminFlagType: AdminFlag, enabled: Boolean)
}
