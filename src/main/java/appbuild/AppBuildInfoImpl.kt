package appbuild

import admin.AppBuildInfo

/** Debug builds may open the admin screen from the welcome screen. */
class AppBuildInfoImpl(private val appBuildResource: AppBuildResource) : AppBuildInfo {
    override fun execute(): Boolean = appBuildResource.isDebug()
}
