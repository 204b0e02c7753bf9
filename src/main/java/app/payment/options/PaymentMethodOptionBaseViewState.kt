/*
 * Carries the entry point, product id, tracking flag and an optional preselected option, which the
 * presenter reads once when it attaches.
 */
package app.payment.options

import domain.payment.PaymentMethodOption
import app.viewstate.ViewState
import payment.flow.PaymentFlow

data class PaymentMethodOptionBaseViewState(
    val source: PaymentFlow.EntryPoint,
    val productId: String?,
    val shouldTrackProfileVerificationEvent: Boolean = false,
    val selectedOptionToNavigate: PaymentMethodOption? = null
) : ViewState
