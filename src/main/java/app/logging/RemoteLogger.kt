/*
 * Turns every log call into an Event stamped with the current time and emits it to the supplied
 * sink.
 */
package app.logging

import logevent.Event
import logger.LogLevel
import logger.Logger
import reactive.LogSink
import java.util.Date

class RemoteLogger(private val logStream: LogSink<Event>) : Logger {
  override fun log(tag: () -> String, level: LogLevel, msg: () -> String, throwable: Throwable?) {
    // No level is filtered, so both lambdas run on every call.
    logStream.emit(Event(tag(), level, msg(), throwable, Date()))
  }
}
