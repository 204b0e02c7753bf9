/*
 * Registers the bug-report lifecycle observer only for builds that are not release and only when
 * the remote BUG_BROTHER setting is on. Because && short-circuits, release builds never query the
 * setting.
 */
package app.bootstrap2

import android.app.Application
import app.bootstrap.ApplicationStarter
import bugreport.BugReportLifecycleObserver
import settings.RemoteSettings as RemoteSetting
import settings.RemoteSettingKey
import appbuild.AppBuildResource

class BugBrotherBootstrap(
    private val appBuildResource: AppBuildResource,
    private val settings: RemoteSetting
) : ApplicationStarter {

    override fun start(application: Application) {
        if (!appBuildResource.isRelease() && settings.isEnabled(RemoteSettingKey.BUG_BROTHER)) {
            BugReportLifecycleObserver(application).register(application)
        }
    }
}
