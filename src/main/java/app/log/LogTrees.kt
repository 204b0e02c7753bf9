package app.log

import logger.LogLevel
import logger.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The destinations planted at start (LoggingBootstrap); every line goes to each of them.
 */
object LogTrees {
    val trees = Trees()

    class Trees : Logger {
        private val planted = CopyOnWriteArrayList<Logger>()

        fun plant(tree: Logger) {
            planted.add(tree)
        }

        override fun log(tag: () -> String, level: LogLevel, msg: () -> String, throwable: Throwable?) {
            planted.forEach { it.log(tag, level, msg, throwable) }
        }
    }
}
