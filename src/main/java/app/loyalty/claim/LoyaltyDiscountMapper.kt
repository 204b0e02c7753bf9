/*
 * Converts loyalty discount info into UI data: the texts are copied, the discount is converted,
 * and the claimed flag sets the state.
 */
package app.loyalty.claim

import app.discount.toDiscountUI
import destinations.LoyaltyDiscountInfo

fun LoyaltyDiscountInfo.toUiData(): LoyaltyDiscountUIData = LoyaltyDiscountUIData(
  title = title,
  discount = discount.toDiscountUI(),
  footer = footer,
  actionText = actionText,
  state = if (claimed) ClaimState.CLAIMED else ClaimState.UNCLAIMED
)
