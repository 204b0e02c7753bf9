package ads.admob

import app.ads2.AdTriggerEvent
import be0.a0_2

interface AdBannerInformationSource {
    /**
     * journeyId picks the in-progress journey whose details fill the segmentation values.
     */
    fun loadAdBannerInformation(
        adScreen: AdTriggerEvent,
        journeyId: String?
    ): a0_2<AdmobBannerInformation>
}
