/*
 * Plants log trees into the shared LogTrees registry at startup. A Crashlytics tree is added only
 * when crashlyticsEnabled is true, and an AndroidLogger and the injected remote tree are always
 * added.
 */
package app.bootstrap2

import android.app.Application
import app.bootstrap.ApplicationStarter
import app.log.LogTrees
import app.logging.AndroidLogger
import app.logging.CrashlyticsLogger
import app.logging.RemoteLogger

class LoggingBootstrap(
    private val crashlyticsEnabled: Boolean,
    private val adminPanelLoggerTree: RemoteLogger
) : ApplicationStarter {


    override fun start(application: Application) {
        if (crashlyticsEnabled) {
            LogTrees.trees.plant(CrashlyticsLogger())
        }
        LogTrees.trees.plant(AndroidLogger())
        LogTrees.trees.plant(adminPanelLoggerTree)
    }
}
