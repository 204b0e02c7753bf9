package adminflags

/**
 * Flags the admin tools set to change how the app works (for example, to poll states instead of
 * listening to the socket).
 */
interface AdminFlagResource {
    fun isEnabled(reason: PollingReason): Boolean
}

enum class PollingReason {
    ForcePolling
}
