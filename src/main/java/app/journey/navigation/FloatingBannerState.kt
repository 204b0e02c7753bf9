/*
 * Describes one floating banner: only style and title are required, and the description, images,
 * click handler and action text default to null.
 */
package app.journey.navigation

import androidx.annotation.DrawableRes
import loyalty2.LoyaltyBanner

data class FloatingBannerState(
    val style: LoyaltyBanner,
    val title: String,
    val description: String? = null,
    val leftImage: String? = null,
    @DrawableRes val rightImage: Int? = null,
    val onClick: (() -> Unit)? = null,
    val actionText: String? = null
)
