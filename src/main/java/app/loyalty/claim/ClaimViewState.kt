/*
 * Screen states for the claim view: loading, error, or content carrying mapped discount data.
 */
package app.loyalty.claim

import presentation.ViewState

sealed class ClaimViewState : ViewState {

  data object Loading : ClaimViewState()
  data object Error : ClaimViewState()

  data class Content(val uiData: LoyaltyDiscountUIData) : ClaimViewState()
}
