/*
 * Saved state giving the debt presenter its entry point and tracking flag.
 */
package app.payment.debt

import app.viewstate.ViewState
import payment.flow.PaymentFlow

internal data class PaymentDebtViewState(
    val source: PaymentFlow.EntryPoint,
    val shouldTrackProfileVerificationEvent: Boolean = false,
) : ViewState
