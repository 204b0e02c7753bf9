/*
 * Holds the add-card screen state: optional Data with the key, chosen payment option, entry point
 * and modal flag, plus a profile-verification tracking flag.
 */
package payment.creditcard

import payment.flow.PaymentFlow
import domain.payment.PaymentMethodOption
import app.viewstate.ViewState

data class AddCreditCardViewState(
    val data: Data? = null,
    val shouldTrackProfileVerificationEvent: Boolean
) : ViewState {

    data class Data(
        val spreedlyKey: String,
        val paymentMethodOption: PaymentMethodOption,
        val source: PaymentFlow.EntryPoint,
        val isModalFlow: Boolean
    )
}
