/*
 * Defines the splash analytics event. Its properties are the ad's splash properties plus a url
 * entry when a deeplink is given; with a null deeplink, only the ad properties are sent.
 */
package com.cydaza.rider.presentation.splash

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.splashAnalyticProperties
import analytics3.toPropertyValue
import com.cydaza.rider.domain.ads.AdvertisementConfiguration

sealed class SplashViewEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    class SplashAdEvent(ad: AdvertisementConfiguration.SplashAd?, deeplink: String?) :
        SplashViewEvent(
            name = "app-splash_view",
            properties = ad.splashAnalyticProperties() + (
                deeplink?.let {
                    /**
                     * Map plus keeps the right-hand value, so this url replaces any url key
                     * already in the ad properties.
                     */
                    mapOf(
                        AnalyticsPropertyKey("url") to it.toPropertyValue(),
                    )
                } ?: emptyMap()
            ),
        )
}
