/*
 * Contract for a floating banner: render takes a full state, showBanner a minimal one, with
 * visibility checks and hiding.
 */
package app.journey.navigation

import androidx.annotation.DrawableRes
import loyalty2.LoyaltyBanner

interface FloatingBannerView {
    fun render(state: FloatingBannerState)
    fun showBanner(
        style: LoyaltyBanner,
        title: String,
        @DrawableRes rightImage: Int,
        action: () -> Unit
    )

    fun isShown(): Boolean
    fun hide()
}
