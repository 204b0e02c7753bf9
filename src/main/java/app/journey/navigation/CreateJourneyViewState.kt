package app.journey.navigation

import app.journey.focus.DravaTecParams
import app.journey5.NordaVanUI
import app.viewstate.ViewState

/**
 * Only nordaVanUI is required; the push expiry and setup params default to null.
 */
data class CreateJourneyViewState(
    val nordaVanUI: NordaVanUI,
    val productId: String?,
    val priceDropExpirationDatePush: String? = null,
    val dravaTecParams: DravaTecParams? = null
) : ViewState
