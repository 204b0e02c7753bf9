/*
 * Describes one benefit row, tying a BenefitType to its display text, icon, optional subtitle
 * class and interaction flags.
 */
package app.loyalty.ui

data class LoyaltyDetailEntryUIData(
    val benefit: BenefitType,
    val hasAction: Boolean,
    val iconUrl: String,
    val subtitle: String?,
    val subtitleClass: SubtitleClass?,
    val title: String,
    val enabled: Boolean
)
