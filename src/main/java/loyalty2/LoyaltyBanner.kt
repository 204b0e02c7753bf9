package loyalty2

import app.banner.Banner
import logging.Logger

/**
 * Enum used to represent available loyalty card styles in the app.
 * This enum decouples the UI-specific [Banner.BannerStyle] from domain and navigation layers.
 */
enum class LoyaltyBanner {
    /**
     * fromStyle never returns ASSET_SHARING, since no Banner.BannerStyle case maps to it.
     */
    ASSET_SHARING,
    LOYALTY_NEUTRAL,
    LOYALTY_GOLD,
    LOYALTY_SILVER,
    LOYALTY_BRONZE;

    companion object {
        /**
         * Converts [Banner.BannerStyle] to [LoyaltyBanner] style.
         * Styles without a mapping are reported and fall back to [LOYALTY_NEUTRAL].
         *
         * @param style the UI-specific banner style.
         * @return the corresponding [LoyaltyBanner] style.
         */
        fun fromStyle(style: Banner.BannerStyle): LoyaltyBanner {
            // Only the four LOYALTY_* styles map directly. Every other style takes the else
            // branch.
            return when (style) {
                Banner.BannerStyle.LOYALTY_NEUTRAL -> LoyaltyBanner.LOYALTY_NEUTRAL
                Banner.BannerStyle.LOYALTY_GOLD -> LoyaltyBanner.LOYALTY_GOLD
                Banner.BannerStyle.LOYALTY_SILVER -> LoyaltyBanner.LOYALTY_SILVER
                Banner.BannerStyle.LOYALTY_BRONZE -> LoyaltyBanner.LOYALTY_BRONZE
                else -> {
                    // unmapped style: report it and use the neutral style
                    Logger.from(this).error(IllegalArgumentException("Unsupported banner style: $style")) {
                        "Unsupported banner style: $style"
                    }
                    // The exception is only logged, never thrown, so this always returns a value.
                    LoyaltyBanner.LOYALTY_NEUTRAL
                }
            }
        }
    }
}
