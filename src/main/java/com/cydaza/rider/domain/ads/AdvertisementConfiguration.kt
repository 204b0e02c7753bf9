package com.cydaza.rider.domain.ads

/**
 * The ads the backend configures for the rider: the banners (each shown on the trigger its key
 * names), the mini game and the splash ad. No configuration means no ads.
 */
data class AdvertisementConfiguration(
    val banners: List<BannerAd>? = emptyList(),
    val miniGame: MiniGameAd? = null,
    val splash: SplashAd? = null
) {
    data class Campaign(val id: String, val external: Boolean, val slug: String)

    enum class BannerType { NORMAL, WIDE, UNKNOWN }

    data class BannerAd(
        val campaign: Campaign,
        val key: String,
        val type: BannerType,
        val id: String,
        val description: String?,
        val interactiveAction: InteractiveAction?,
        val cta: String?,
        val imageUrl: String?
    ) {
        data class InteractiveAction(val type: String, val content: ActionContent?)

        data class ActionContent(
            val imageUrl: String?,
            val header: String,
            val attributedText: String?,
            val externalLink: ExternalLink?
        )

        data class ExternalLink(val url: String, val title: String)
    }

    /** The key of an impression is the configuration section the ad comes from. */
    data class MiniGameAd(val campaign: Campaign, val id: String, val playerUrl: String?, val obstacleUrl: String) {
        val key: String get() = "mini_game"
    }

    data class SplashAd(val campaign: Campaign, val id: String, val imageUrl: String, val footerText: String) {
        val key: String get() = "splash"
    }
}
