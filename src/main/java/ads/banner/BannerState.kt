/*
 * The three outcomes a banner request can publish: a direct ad, an AdMob unit, or nothing.
 */
package ads.banner

import advertising.Advertisement

sealed class BannerState {
    data class UpdateAdvertisement(val adBannerData: Advertisement) : BannerState()

    data class AdmobBannerView(val adUnitId: String, val segmentationValues: Map<String, String>) : BannerState()

    data object NoAdAvailable : BannerState()
}
