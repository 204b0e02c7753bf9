/*
 * Implements the flag contract by handing each read and write straight to the admin flag resource,
 * with no caching or validation.
 */
package app.hosts

import admin.AdminFlagResource
import app.flags.AdminFlag as AdminFlagType

class AdminFlagsImpl(
    val resource: AdminFlagResource
) : AdminFlags {
    override fun isFlagEnabled(adminFlagType: AdminFlagType): Boolean = resource.isFlagEnabled(adminFlagType)
    override fun setFlagEnabled(adminFlagType: AdminFlagType, enabled: Boolean) = resource.setFlagEnabled(adminFlagType, enabled)
}
