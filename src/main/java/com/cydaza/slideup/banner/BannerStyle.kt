package com.cydaza.slideup.banner

/** How a banner looks; value is the name the backend sends. */
enum class BannerStyle(val value: String) {
    FEATURED("featured"),
    POSITIVE_SMALL_IMAGE("positive_small_image"),
    NEGATIVE("negative"),
    WARNING("warning"),
    LOYALTY_NEUTRAL("loyalty_neutral"),
    LOYALTY_BRONZE("loyalty_bronze"),
    LOYALTY_SILVER("loyalty_silver"),
    LOYALTY_GOLD("loyalty_gold");

    companion object {
        /** An unknown or missing style shows as FEATURED. */
        fun fromValue(value: String?): BannerStyle = values().firstOrNull { it.value == value } ?: FEATURED
    }
}
