package app.logging

import logevent.Event
import logger.LogLevel
import logger.Logger
import stream.LogSink
import java.util.Date

internal class RemoteLogger(private val logStream: LogSink<Event>) : Logger {
  override fun log(tag: () -> String, level: LogLevel, msg: () -> String, throwable: Throwable?) {
    // Every level is written; the timestamp is taken when log() runs.
    logStream.write(Event(tag(), level, msg(), throwable, Date()))
  }
}
