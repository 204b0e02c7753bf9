/*
 * Opens the interactive view for a tapped banner ad.
 */
package ads.banner

import com.cydaza.rider.domain.ads.AdvertisementConfiguration

interface BannerNavigator {
    fun navigateToInteractiveAction(interactiveAction: AdvertisementConfiguration.BannerAd, journeyId: String?, screen: String?)
}
