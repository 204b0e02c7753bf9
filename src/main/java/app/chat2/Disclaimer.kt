package app.chat2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.colors.LinkColors

/**
 * Holds the disclaimer UI display data
 * @see ChatAction.DisclaimerAction
 */
data class Disclaimer(
    val title: String,
    val type: DisclaimerType2
) {
    // add more types here if required
    enum class DisclaimerType2(
        @DrawableRes val backgroundColorResId: Int,
        @ColorRes val textColorResId: Int
    ) {
        /**
         * WARN is the only type; each type pairs a background resource with a text colour.
         */
        WARN(
            LinkColors.background, LinkColors.text)
    }
}
