/*
 * Navigation contract for the phone verification flow. It covers showing screens and dialogs,
 * handling back, and delivering success, failure or cancellation results. The fragment-based
 * implementation maps each call onto fragment transactions and Navigator2.
 */
package phoneverification

import app.phoneprefix.PhonePrefixSelectorItem as PhonePrefixItem
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.presentation.phonevalidation.PhoneInfo
import phonevalidation.resend.ResendCodeDialog

interface PhoneVerificationNavigator {

    fun showCountryPicker(mobileData: MobileData, selected: String?, onSelected: (phonePrefixItem: PhonePrefixItem) -> Unit)

    fun handleResult(result: Result<PhoneInfo>)

    fun saveCancellation(cancellationReason: CancellationReason)

    fun showCodeScreen(countryCode: String, phoneNumber: String)

    fun showNumberScreen(initial: Boolean)

    fun showDialog(dialog: ResendCodeDialog)

    fun goBack()
}
