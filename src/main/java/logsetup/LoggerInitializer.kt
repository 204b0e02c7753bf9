package logsetup

import android.app.Application
import app.log.LogTrees
import logging.Logger

/**
 * Joins the app's loggers to the planted destinations. Lines logged before this are dropped.
 */
object LoggerInitializer {
    fun initialize(application: Application) {
        Logger.destination = LogTrees.trees
    }
}
