/*
 * Contract for a per-screen banner store: request a banner, observe the resulting states, open or
 * track an ad, and release resources.
 */
package ads.banner

import advertising.Advertisement
import app.ads2.AdTriggerEvent
import kotlinx.coroutines.flow.Flow

interface AdBannerStore {
    fun showBannerAdForScreen(adScreen: AdTriggerEvent, journeyId: String? = null)
    fun openAdBanner(adBanner: Advertisement, journeyId: String?)
    fun observeState(): Flow<BannerState>
    fun clear()
    fun trackImpression(adBanner: Advertisement, journeyId: String?)
}
