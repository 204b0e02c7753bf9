package ads

import com.cydaza.rider.domain.ads.AdvertisementConfiguration.BannerAd

/** Whether a banner's interactive action has something to show: content with a header. */
fun isValidAction(interactiveAction: BannerAd.InteractiveAction?): Boolean =
    interactiveAction?.content?.header?.isNotBlank() == true
