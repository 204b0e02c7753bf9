/*
 * Turns on WebView remote contents debugging only for debug builds, and other builds leave the
 * WebView default untouched.
 */
package app.bootstrap2

import android.app.Application
import android.webkit.WebView
import app.bootstrap.ApplicationStarter
import appbuild.AppBuildResource

class WebViewDebugBootstrap(
    private val appBuildResource: AppBuildResource
) : ApplicationStarter {

    override fun start(application: Application) {
        if (appBuildResource.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }
}
