/*
 * Defines the one-off UI events the payment selection screen can emit: dismissal, opening credit
 * info, and three error notices.
 */
package payment.selection

import presentation.UiEvent

sealed class PaymentSelectionEvent : UiEvent {

    data object Dismiss : PaymentSelectionEvent()
    data object ShowCreditInfoDialog : PaymentSelectionEvent()
    data object ErrorLoadingPaymentMethodWhisper : PaymentSelectionEvent()
    data object ErrorUpdatingPaymentMethodWhisper : PaymentSelectionEvent()
    data object ErrorUpdatingCreditEnabledWhisper : PaymentSelectionEvent()
}
