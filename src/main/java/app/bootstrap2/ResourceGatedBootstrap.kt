/*
 * Initialises the admin resource for any build flagged debug or not flagged release. A release
 * build therefore skips it unless it is also flagged debug.
 */
package app.bootstrap2

import android.app.Application
import app.bootstrap.ApplicationStarter
import admin.AdminResource
import appbuild.AppBuildResource

class ResourceGatedBootstrap(
    private val appBuildResource: AppBuildResource,
    private val adminResource: AdminResource
) : ApplicationStarter {

    override fun start(application: Application) {
        if (appBuildResource.isDebug() || !appBuildResource.isRelease()) {
            adminResource.initialize()
        }
    }
}
