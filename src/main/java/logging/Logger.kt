/*
 * Per-class loggers that pass each line to one shared destination, the logger.Logger held in the
 * companion. Logger.get, its many alias functions and the top-level helpers take an object or
 * Class and use its simple name as the tag, falling back to "Rider" when that name is empty. Every
 * level method funnels into write, which prefixes a tracked line and forwards the message lazily;
 * while no destination is set, lines are dropped and their messages never built.
 */
package logging

import com.cydaza.rider.domain.log.LogTracking
import logger.LogLevel

/**
 * The logger of one class, tagged with its simple name. A tracked line names its LogTracking.
 */
class Logger(private val tag: String) {

    fun debug(msg: () -> String) = write(LogLevel.DEBUG, null, msg)
    fun d(msg: () -> String) = debug(msg)
    fun verbose(msg: () -> String) = write(LogLevel.VERBOSE, null, msg)
    fun log(tracking: LogTracking? = null, msg: () -> String) = write(LogLevel.INFO, tracking, msg)
    fun log(throwable: Throwable, msg: () -> String) = write(LogLevel.INFO, null, msg, throwable)
    /** A line under its own tag instead of the class's. */
    fun log(tag: () -> String, msg: () -> String) = destination?.log(tag, LogLevel.INFO, msg, null)
    fun info(msg: () -> String) = log(null, msg)
    fun warn(tracking: LogTracking? = null, msg: () -> String) = write(LogLevel.WARN, tracking, msg)
    fun warning(tracking: LogTracking? = null, msg: () -> String) = warn(tracking, msg)
    fun warning(throwable: Throwable, msg: () -> String) = write(LogLevel.WARN, null, msg, throwable)
    fun error(throwable: Throwable? = null, lazyMessage: () -> String) = write(LogLevel.ERROR, null, lazyMessage, throwable)
    fun error(tracking: LogTracking, msg: () -> String) = write(LogLevel.ERROR, tracking, msg)
    fun e(cause: Throwable? = null, lazyMessage: () -> String) = error(cause, lazyMessage)
    fun logError(throwable: Throwable, msg: () -> String) = error(throwable, msg)
    fun logErrorMessage(msg: () -> String) = error(null, msg)
    fun report(tracking: LogTracking, msg: () -> String) = write(LogLevel.ERROR, tracking, msg)
    fun report(throwable: Throwable, msg: () -> String) = write(LogLevel.ERROR, null, msg, throwable)
    /**
     * The default message is the throwable's message, or empty when it has none.
     */
    fun nonFatal(throwable: Throwable, msg: () -> String = { throwable.message.orEmpty() }) =
        write(LogLevel.ERROR, null, msg, throwable)

    private fun write(level: LogLevel, tracking: LogTracking?, msg: () -> String, throwable: Throwable? = null) {
        // Wraps the lambda so the prefix is added only if the destination evaluates it, e.g. a
        // tracking object of class Foo gives "[Foo] text".
        val message = if (tracking == null) msg else { -> "[${tracking.javaClass.simpleName}] ${msg()}" }
        destination?.log({ tag }, level, message, throwable)
    }

    companion object {
        /** Set by LoggerInitializer at start. */
        @Volatile
        var destination: logger.Logger? = null

        operator fun get(owner: Any) = Logger(tagOf(owner))
        fun of(owner: Any) = get(owner)
        fun tag(owner: Any) = get(owner)
        fun forClass(owner: Any) = get(owner)
        fun forPresenter(owner: Any) = get(owner)
        fun forObject(owner: Any) = get(owner)
        fun forSource(owner: Any) = get(owner)
        fun forOwner(owner: Any) = get(owner)
        fun from(owner: Any) = get(owner)
        fun on(owner: Any) = get(owner)
        fun getInstance(owner: Any) = get(owner)
        fun forViewModel(owner: Any) = get(owner)
        fun withTag(owner: Any) = get(owner)
        fun forInstance(owner: Any) = get(owner)
        fun forTarget(owner: Any) = get(owner)

        /**
         * Static shortcuts that log under the fixed tag "Rider".
         */
        fun error(throwable: Throwable?, lazyMessage: () -> String) = Logger("Rider").error(throwable, lazyMessage)

        /** A throwable made at the call site, so a later error logs the caller's stack. */
        fun createThrowable() = Throwable()

        fun error(message: String, throwable: Throwable) = Logger("Rider").error(throwable) { message }

        /**
         * A Class is used as given, any other object by its runtime class; anonymous classes have
         * an empty simple name, hence the fallback.
         */
        private fun tagOf(owner: Any) = (owner as? Class<*> ?: owner.javaClass).simpleName.ifEmpty { "Rider" }
    }
}

fun logger(owner: Any) = Logger.get(owner)

fun Any.logForObject() = Logger.get(this)

@JvmName("loggerOf")
fun Any.logger() = Logger.get(this)

/**
 * Builds a new Logger on each read, like the other helpers here.
 */
val Any.logger: Logger
    get() = Logger.get(this)
