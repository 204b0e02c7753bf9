/*
 * Nullable product id and price-drop push value, exposed as UI state.
 */
package checkout

import viewstate.UiState

data class CheckoutViewState(
    val productId: String?,
    val priceDropExpirationDatePush: String?,
) : UiState
