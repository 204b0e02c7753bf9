package adminflags

/** The admin flags set on this run of the app; none is set until an admin sets it. */
class AdminFlagStore : AdminFlagResource {

    private val enabled = mutableSetOf<PollingReason>()

    override fun isEnabled(reason: PollingReason): Boolean = reason in enabled
}
