/*
 * Saves the app version by passing it straight to the app configuration resource.
 */
package app.session2

import appconfig.AppConfigurationResource

class ResourceAppVersionSaver(
    private val appConfigurationResource: AppConfigurationResource,
) : AppVersionSaver {
    override fun saveAppVersion(appVersion: String) {
        appConfigurationResource.saveAppVersion(appVersion)
    }
}
