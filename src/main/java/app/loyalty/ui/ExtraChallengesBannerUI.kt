/*
 * Holds an image string and rich text for the extra challenges banner.
 */
package app.loyalty.ui

data class ExtraChallengesBannerUI(
    val image: String,
    val text: LoyaltyRichTextUI,
)
