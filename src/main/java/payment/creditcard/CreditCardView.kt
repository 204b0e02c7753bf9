/*
 * Declares the commands a presenter can send to the add-credit-card screen. They cover showing,
 * hiding and clearing the form fields, card-number errors and suggestions, and card brand icons
 * and help content. They also cover upload progress, success and error configurations, alerts,
 * keyboard and loading states, and leaving or finishing the flow.
 */
package payment.creditcard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import presentation.base.StatefulScreen
import com.cydaza.rider.creditcardhelperview.CreditCardHelpView
import com.cydaza.rider.presentation.payment.method.InFlightConfig

interface CreditCardView : StatefulScreen {

    fun finishFlow()

    fun closeScreen()

    fun hideForm()

    fun clearFields()

    fun navigateBack()

    fun clearError()

    fun showForm()

    fun showCvvField()

    fun showSaveButton()

    fun refreshLayout()

    fun showSaveSuccess()

    fun showNumberError()

    fun hideKeyboard()

    fun navigateToNext()

    fun showCardTypeIcon()

    fun dismissAlert()

    fun showSuccessConfig(successConfig: InFlightConfig.SuccessConfig)

    fun showErrorConfig(errorConfig: InFlightConfig.ErrorConfig)

    fun showUploadingConfig(uploadingConfig: InFlightConfig.UploadingConfig)

    fun setCardNumberText(text: String)

    fun showAlert(@StringRes alertSubtitle: Int, @DrawableRes imageResId: Int)

    /**
     * Nullable so a card type with no brand icon, such as the UNKNOWN result of toCardIcon, can
     * still be passed.
     */
    fun showCardIcon(@DrawableRes resIcon: Int?)

    fun showCreditCardHelp(state: CreditCardHelpView.HelpType)

    fun showHelpType(type: CreditCardHelpView.CardType)

    fun showSuggestion(@StringRes suggestion: Int)

    fun showSpinner()

    fun showEmptyState()

    fun showLoading()
}
