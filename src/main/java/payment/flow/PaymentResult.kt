/*
 * Outcome a payment flow stores for its caller; only Dismissed exists.
 */
package payment.flow

import viewstate.UiState

sealed class PaymentResult : UiState {
  object Dismissed : PaymentResult()
}
