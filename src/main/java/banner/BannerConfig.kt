package banner

import loyalty2.LoyaltyBanner

/** A banner that a journey state floats over the map: its look, title and optional description. */
data class BannerConfig(
    val style: LoyaltyBanner,
    val title: String,
    val description: String? = null
)
