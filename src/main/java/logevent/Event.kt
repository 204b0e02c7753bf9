package logevent

import logger.LogLevel
import java.util.Date

/** One log line as RemoteLogger hands it to the admin panel's log stream. */
data class Event(
    val tag: String,
    val level: LogLevel,
    val message: String,
    val throwable: Throwable?,
    val date: Date
)
