/*
 * Holds the configuration's mini-game ad, or null when the configuration has none.
 */
package com.cydaza.rider.domain.ads

data class MiniGameAdWrapper(val miniGameAd: AdvertisementConfiguration.MiniGameAd?)
