package advertisement

import app.viewstate.ViewState
import com.cydaza.rider.domain.ads.AdvertisementConfiguration

/** What the advertisement dialog opens with (saved for it under [ContactInfoListView]): the banner, its picture and title. */
internal data class AdvertisementDialogViewModel(
    val bannerAd: AdvertisementConfiguration.BannerAd?,
    val imageUrl: String?,
    val title: String?,
) : ViewState
