/*
 * The splash states: initial, hidden, or an ad image with footer text.
 */
package com.cydaza.rider.presentation.splash

sealed class SplashMode {
    object SplashModeInitial : SplashMode()
    object SplashModeHidden : SplashMode()
    data class Advertisements(
        val imageUrl: String,
        val footerText: String,
    ) : SplashMode()
}
