/*
 * Adapts the ad configuration stream from AdvertisementManager to the AdsRepository interface.
 * Each getter reloads the configuration and maps it to a wrapper around one kind of ad. The
 * manager substitutes an empty configuration when ads are disabled or loading fails, so a wrapper
 * may hold a null ad.
 */
package com.cydaza.rider.domain.ads

import app.ads2.AdTriggerEvent
import app.ads2.AdsRepository

class AdvertisementDataSourceImpl(
    private val advertisementManager: AdvertisementManager
) : AdsRepository {

    override fun getAds() =
        advertisementManager
            .loadConfiguration()
            .map { it.toMiniGameWrapper() }

    override fun getAdCampaigns() =
        advertisementManager
            .loadConfiguration()
            .map { it.toSplashWrapper() }

    override fun getAdForEvent(id: AdTriggerEvent) =
        advertisementManager
            .loadConfiguration()
            .map { it.findBanner(id) }

    companion object {

        /**
         * A missing banners list and a list with no entry for the event's key both give a wrapper
         * holding null.
         */
        private fun AdvertisementConfiguration.findBanner(event: AdTriggerEvent) =
            banners
                ?.find { it.key == event.key }
                .let { BannerAdWrapper(it) }

        private fun AdvertisementConfiguration.toMiniGameWrapper() =
            MiniGameAdWrapper(miniGame)

        private fun AdvertisementConfiguration.toSplashWrapper() =
            SplashAdWrapper(splash)
    }
}
