/*
 * Contract for loading AdMob banner information for a screen and an optional journey.
 */
package ads.admob

import app.ads2.AdTriggerEvent
import io.reactivex.Single

interface AdBannerInformationSource {
    fun loadAdBannerInformation(
        adScreen: AdTriggerEvent,
        journeyId: String?
    ): Single<AdmobBannerInformation>
}
