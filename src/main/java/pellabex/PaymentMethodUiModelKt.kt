/*
 * Wraps a PaymentMethod for the sheet as not loading, with its selection taken from isSelected().
 */
package pellabex

import paymentmethods.PaymentMethod

fun PaymentMethod.toPaymentMethodUiModel(): PaymentMethodUIModel =
    PaymentMethodUIModel(this, isLoading = false, isSelected = isSelected())
