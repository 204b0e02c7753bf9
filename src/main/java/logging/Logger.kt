package logging

/**
 * Writes the app's log lines to android.util.Log under the tag it was made for. Each message is a
 * lambda, so it is only built when written.
 */
class Logger(private val tag: String) {

    fun verbose(throwable: Throwable? = null, message: () -> String) { android.util.Log.v(tag, message(), throwable) }
    fun debug(throwable: Throwable? = null, message: () -> String) { android.util.Log.d(tag, message(), throwable) }
    fun info(throwable: Throwable? = null, message: () -> String) { android.util.Log.i(tag, message(), throwable) }
    fun warn(throwable: Throwable? = null, message: () -> String) { android.util.Log.w(tag, message(), throwable) }
    fun error(throwable: Throwable? = null, message: () -> String) { android.util.Log.e(tag, message(), throwable) }
    fun log(throwable: Throwable? = null, message: () -> String) = debug(throwable, message)
    fun d(throwable: Throwable? = null, message: () -> String) = debug(throwable, message)
    fun e(throwable: Throwable? = null, message: () -> String) = error(throwable, message)
    fun warning(throwable: Throwable? = null, message: () -> String) = warn(throwable, message)

    companion object {
        fun forObject(any: Any): Logger = logger(any)
    }
}

/** The logger of an object, tagged with its class's simple name. */
fun logger(any: Any): Logger = Logger(any.javaClass.simpleName.ifEmpty { "App" })
