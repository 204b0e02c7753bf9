package com.cydaza.slideup.banner

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.solvovo.passenger.android.R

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

    /** FEATURED shows a large picture on the left; the others a small icon. */
    val largeImage: Boolean get() = this == FEATURED

    @get:DrawableRes
    val defaultIcon: Int get() = R.drawable.ic_banner_default

    @get:ColorRes
    val backgroundColor: Int
        get() = when (this) {
            FEATURED -> R.color.banner_featured_background
            POSITIVE_SMALL_IMAGE -> R.color.banner_positive_background
            NEGATIVE -> R.color.banner_negative_background
            WARNING -> R.color.banner_warning_background
            LOYALTY_NEUTRAL, LOYALTY_BRONZE, LOYALTY_SILVER, LOYALTY_GOLD -> R.color.banner_loyalty_background
        }

    /** The icons' tint; null keeps the icons' own colours. */
    @get:ColorRes
    val iconTint: Int?
        get() = when (this) {
            FEATURED -> null
            else -> titleColor
        }

    @get:ColorRes
    val titleColor: Int get() = R.color.default_body_text_primary

    @get:ColorRes
    val subtitleColor: Int get() = R.color.default_body_text_secondary

    @get:ColorRes
    val moreInfoColor: Int get() = R.color.default_action_primary

    @get:StyleRes
    val titleStyle: Int get() = android.R.style.TextAppearance_Material_Subhead

    @get:StyleRes
    val subtitleStyle: Int get() = android.R.style.TextAppearance_Material_Body1

    companion object {
        /** An unknown or missing style shows as FEATURED. */
        fun fromValue(value: String?): BannerStyle = values().firstOrNull { it.value == value } ?: FEATURED
    }
}
