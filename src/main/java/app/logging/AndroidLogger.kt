/*
 * Routes each log call to the matching android.util.Log level; only ERROR passes the throwable on.
 */
package app.logging

import android.util.Log
import logger.LogLevel
import logger.Logger

class AndroidLogger : Logger {
  override fun log(tag: () -> String, level: LogLevel, msg: () -> String, throwable: Throwable?) {
    when (level) {
      LogLevel.ERROR -> Log.e(tag(), msg(), throwable)
      LogLevel.WARN -> Log.w(tag(), msg())
      LogLevel.INFO -> Log.i(tag(), msg())
      // Debug messages are evaluated but not written to logcat
      LogLevel.DEBUG -> {
        // Any side effects inside the lambdas still occur at this level.
        tag()
        msg()
      }
      LogLevel.VERBOSE -> Log.v(tag(), msg())
    }
  }
}
