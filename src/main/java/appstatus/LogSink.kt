package appstatus

/**
 * Whether the app is shown: active (an activity resumed), in the foreground or in the background.
 */
interface LogSink {
    val isActive: Boolean get() = isForeground()
    fun isForeground(): Boolean = !isInBackground()
    /** An implementation overrides this or isForeground; each is the other's negation. */
    fun isInBackground(): Boolean = !isForeground()
}
