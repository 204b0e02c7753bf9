package appstatus

/**
 * Whether the app is shown: active (an activity resumed), in the foreground or in the background.
 */
interface LogSink {
    val isActive: Boolean
    fun isForeground(): Boolean
    fun isInBackground(): Boolean = !isForeground()
}
