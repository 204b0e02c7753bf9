/*
 * Copies every field of a domain loyalty partner entry one-to-one into its UI model, unchanged.
 */
package loyalty.partners2

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerEntry

fun LoyaltyPartnerEntry.toEntryUi() = LoyaltyPartnerEntryUI(
  partnerSlug = partnerSlug,
  backgroundColor = backgroundColor,
  logoUrl = logoUrl,
  title = title,
  subtitle = subtitle,
  caption = caption
)
