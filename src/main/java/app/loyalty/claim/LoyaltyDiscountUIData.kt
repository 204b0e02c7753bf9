/*
 * Display data for one loyalty discount, plus its current claim state.
 */
package app.loyalty.claim

import app.discount.DiscountUI

data class LoyaltyDiscountUIData(
  val title: String,
  val discount: DiscountUI,
  val footer: String,
  val actionText: String,
  val state: ClaimState
)
