/*
 * Start parameters the presenter reads on attach. Only source and productId lack defaults, so the
 * other fields default to null or false.
 */
package payment.flow

import app.viewstate.ViewState
import domain.payment.PaymentMethodOption

data class PaymentViewState(
  val source: PaymentFlow.EntryPoint,
  val productId: String?,
  val paymentOption: PaymentMethodOption? = null,
  val shouldJumpToAddPaymentMethodDirectly: Boolean = false,
  val shouldJumpToDebtDirectly: Boolean = false,
  val shouldTrackProfileVerificationEvent: Boolean = false
) : ViewState
