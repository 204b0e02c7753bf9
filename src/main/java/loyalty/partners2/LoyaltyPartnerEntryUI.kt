/*
 * Display fields for one loyalty partner entry; background color, subtitle and caption may be
 * null.
 */
package loyalty.partners2

data class LoyaltyPartnerEntryUI(
  val partnerSlug: String,
  val backgroundColor: String?,
  val logoUrl: String,
  val title: String,
  val subtitle: String?,
  val caption: String?
)
