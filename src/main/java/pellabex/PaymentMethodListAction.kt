/*
 * Events that tell the recharge screen to show or hide the payment method sheet.
 */
package pellabex

import viewmodel.UiEvent

sealed class PaymentMethodListAction : UiEvent {
    data object ShowPaymentMethodList : PaymentMethodListAction()
    data object HidePaymentMethodList : PaymentMethodListAction()
}
