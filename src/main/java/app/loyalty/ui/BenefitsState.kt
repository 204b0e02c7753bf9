/*
 * Groups the benefits list with an optional banner string, rich text about levels and a footer
 * string.
 */
package app.loyalty.ui

data class BenefitsState(
    val benefits: LoyaltyBenefitsUI,
    val benefitsBanner: String?,
    val moreInfoOnLevels: LoyaltyRichTextUI?,
    val footer: String?,
)
