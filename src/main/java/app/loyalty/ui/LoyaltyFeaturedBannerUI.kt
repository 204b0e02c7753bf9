/*
 * Holds the display text, image and target uri for a featured loyalty banner.
 */
package app.loyalty.ui

data class LoyaltyFeaturedBannerUI(
    val imageUrl: String,
    val title: String,
    val description: String?,
    val uri: String,
)
