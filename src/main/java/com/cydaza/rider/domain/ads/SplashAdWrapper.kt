/*
 * Holds the configuration's splash ad, or null when the configuration lacks one.
 */
package com.cydaza.rider.domain.ads

data class SplashAdWrapper(val splashAd: AdvertisementConfiguration.SplashAd?)
