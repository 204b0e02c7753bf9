/*
 * Forwards log calls to Firebase Crashlytics: INFO and WARN become log lines, while ERROR adds a
 * log line and records the throwable as a non-fatal exception.
 */
package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logger.LogLevel
import logger.Logger

/**
 * A logger that sends info, warning and error messages to Crashlytics.
 */
class CrashlyticsLogger : Logger {
  override fun log(tag: () -> String, level: LogLevel, msg: () -> String, throwable: Throwable?) {
    // DEBUG and VERBOSE fall to the empty branch, so their lambdas are never evaluated.
    when (level) {
      LogLevel.INFO -> logMessage(msg())
      LogLevel.WARN -> logMessage("WARN: " + msg())
      LogLevel.ERROR -> recordError(msg(), throwable)
      else -> {}
    }
  }

  /**
   * Writes the "ERROR:" line first; with a null throwable only that line is recorded.
   */
  fun recordError(message: String, throwable: Throwable?) {
    logMessage("ERROR: $message")
    if (throwable != null) {
      FirebaseCrashlytics.getInstance().recordException(throwable)
    }
  }

  fun logMessage(message: String) {
    FirebaseCrashlytics.getInstance().log(message)
  }

  companion object
}
