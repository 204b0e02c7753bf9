package com.cydaza.rider.domain.ads

import app.ads2.AdTriggerEvent
import cache.Keyed

/**
 * The advertisements the backend configured for the rider: banners keyed by the screen event that
 * shows them, the mini game's theme and the splash ad. An empty configuration shows no ads. The
 * app keeps one configuration, under one fixed key.
 */
data class AdvertisementConfiguration(
    val banners: List<BannerAd>? = null,
    val miniGame: MiniGameAd? = null,
    val splash: SplashAd? = null,
) : Keyed<String> {

    override val key: String get() = "UNIQUE"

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
        val imageUrl: String?,
    ) {
        data class InteractiveAction(val type: String, val content: ActionContent?)

        data class ActionContent(
            val imageUrl: String?,
            val header: String,
            val attributedText: String?,
            val externalLink: ExternalLink?,
        )

        data class ExternalLink(val url: String, val title: String)
    }

    data class MiniGameAd(
        val campaign: Campaign,
        val id: String,
        val playerUrl: String?,
        val obstacleUrl: String,
    ) {
        /** The screen its impressions are sent for. */
        val key: String get() = AdTriggerEvent.MINI_GAME.key
    }

    data class SplashAd(
        val campaign: Campaign,
        val id: String,
        val imageUrl: String,
        val footerText: String,
    ) {
        /** The screen its impressions are sent for. */
        val key: String get() = AdTriggerEvent.SPLASH.key
    }
}
