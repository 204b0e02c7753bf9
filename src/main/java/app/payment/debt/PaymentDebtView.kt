/*
 * Screen contract the debt presenter drives: list rows, placeholders, payment progress, success
 * and error dialogs, debt info and back navigation.
 */
package app.payment.debt

import com.cydaza.rider.domain.payment.PaymentDebtInfo
import com.cydaza.rider.presentation.payment.method.InFlightConfig
import presentation.base.StatefulScreen

internal interface PaymentDebtView : StatefulScreen {

    fun navigateBack()

    fun showProcessing(processConfig: InFlightConfig.UploadingConfig)

    fun showError(errorConfig: InFlightConfig.ErrorConfig)

    fun showOptions(paymentMethodOptions: List<PaymentMethodItem>)

    /**
     * Receives placeholder rows shown while a list loads.
     */
    fun showLoadingItems(loadingConfig: List<PaymentMethodItem>)

    fun dismissErrorDialog()

    fun showLoading()

    fun hideErrorState()

    fun showPaymentMethods(paymentMethods: List<PaymentMethodItem>)

    fun showSuccess(successConfig: InFlightConfig.SuccessConfig)

    fun showLoadError()

    fun showDebtInfo(debtInfo: PaymentDebtInfo)
}
