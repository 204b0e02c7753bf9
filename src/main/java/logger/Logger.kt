package logger

/**
 * A destination of log lines (logcat, Crashlytics, the admin panel). The lambdas are evaluated
 * only by destinations that write the line.
 */
interface Logger {
    fun log(tag: () -> String, level: LogLevel, msg: () -> String, throwable: Throwable?)
}
