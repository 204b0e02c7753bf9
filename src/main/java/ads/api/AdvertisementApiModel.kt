package ads.api

import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.google.gson.annotations.SerializedName

data class AdvertisementApiModel(
    @SerializedName("banners")
    private var banners: List<AdvertisementBannerWrapperApiModel>,
    @SerializedName("splash")
    private var splash: AdvertisementSplashSectionApiModel?,
    @SerializedName("mini_game")
    private var miniGame: AdvertisementMiniGameSectionApiModel?
) {

    fun toDomain(): AdvertisementConfiguration {
        // Banners of an unrecognised type are dropped
        val bannersDomain = banners.map(AdvertisementBannerWrapperApiModel::toDomain).filter { it.type != AdvertisementConfiguration.BannerType.UNKNOWN }
        val splashDomain: AdvertisementConfiguration.SplashAd? = splash?.toDomain()
        val miniGameDomain: AdvertisementConfiguration.MiniGameAd? = miniGame?.toDomain()
        // The constructor takes banners, then mini game, then splash, which differs from the field
        // order here; a missing splash or mini game section stays null.
        return AdvertisementConfiguration(bannersDomain, miniGameDomain, splashDomain)
    }
}
