/*
 * Models loyalty details as a loading, error or content state. Only Content carries data, and it
 * pairs the details with their LoyaltyDetailsVersion.
 */
package app.loyalty.ui

import app.viewstate.ViewState

sealed class LoyaltyDetailsViewState : ViewState {
    object Loading: LoyaltyDetailsViewState()
    object Error: LoyaltyDetailsViewState()
    data class Content(
        val loyaltyDetails: LoyaltyDetailsUIData,
        val version: LoyaltyDetailsVersion
    ) : LoyaltyDetailsViewState()
}
