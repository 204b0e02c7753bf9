/*
 * Declares what the presenter asks of the payment methods screen: render the full list or a single
 * updated row, and show errors, alerts, details and the exit dialog. It also holds the viewMode
 * that the presenter reads back as its own state.
 */
package payment.list

import presentation.base.StatefulScreen

internal interface PaymentMethodsView : StatefulScreen {
    fun showPaymentMethods(paymentMethods: List<PaymentMethodUiItem>)

    fun updatePaymentMethod(paymentMethod: PaymentMethodUiItem.PaymentMethod?)

    fun showDebtAlert()

    fun goBack()

    fun showErrorMessage(message: String?)

    fun setDialogState(state: SavingMoneyDialogState?)

    fun setLoadingVisible(isVisible: Boolean)

    var viewMode: PaymentMethodsViewMode

    fun showError(message: String?)

    fun showDetails(paymentMethod: PaymentMethodUiItem.PaymentMethod)

    fun showSelectingPaymentMethod(paymentMethod: PaymentMethodUiItem.PaymentMethod)

    fun hideDeleteProgress()

    fun clearPaymentMethods()

    fun showExitDialog(
        onPositiveButtonTapped: () -> Unit,
        onNegativeButtonTapped: () -> Unit,
        onDialogCancelled: () -> Unit,
    )
}
