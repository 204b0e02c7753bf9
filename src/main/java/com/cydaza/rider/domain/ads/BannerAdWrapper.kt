/*
 * Holds the banner matched to an event, or null when none matched.
 */
package com.cydaza.rider.domain.ads

data class BannerAdWrapper(val bannerAd: AdvertisementConfiguration.BannerAd?)
