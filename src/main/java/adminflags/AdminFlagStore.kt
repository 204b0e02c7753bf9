package adminflags

import app.flags.AdminFlag

/**
 * The admin flags set on this run of the app: the panel's switches and the polling reasons. Each is
 * off until an admin sets it.
 */
class AdminFlagStore : AdminFlagResource, admin.AdminFlagResource {

    private val enabledReasons = mutableSetOf<PollingReason>()
    private val enabledFlags = mutableSetOf<AdminFlag>()

    override fun isEnabled(reason: PollingReason): Boolean = reason in enabledReasons

    override fun isFlagEnabled(adminFlagType: AdminFlag): Boolean = adminFlagType in enabledFlags

    override fun setFlagEnabled(adminFlagType: AdminFlag, enabled: Boolean) {
        if (enabled) enabledFlags.add(adminFlagType) else enabledFlags.remove(adminFlagType)
    }
}
