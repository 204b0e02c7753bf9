/*
 * Initialises the ad SDK at start only when the remote ADMOB_ENABLED flag is on, and discards any
 * failure the SDK throws.
 */
package app.bootstrap2

import android.app.Application
import app.ads.AdsInitializer
import app.bootstrap.ApplicationStarter
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey

class AdmobBootstrap(
    private val admobService: AdsInitializer,
    getRemoteSettings: GetRemoteSettingsUseCase
) : ApplicationStarter {

    companion object {
        private fun fetchAdmobEnabled(getRemoteSettings: GetRemoteSettingsUseCase): Boolean {
            return getRemoteSettings.getBoolean(RemoteSettingKey.ADMOB_ENABLED)
        }
    }

    /**
     * The remote flag is read once, on the first access of isAdmobEnabled, and that value is
     * reused afterwards, so later changes to the setting are not seen.
     */
    private val admobEnabledLazy = lazy { fetchAdmobEnabled(getRemoteSettings) }
    val isAdmobEnabled: Boolean by admobEnabledLazy

    override fun start(application: Application) {

        if(isAdmobEnabled) {
          runCatching {
              admobService.initialize(application)
            }
        }
    }

}
