/*
 * Drives the phone verification screens on a FragmentActivity. The number and code screens replace
 * each other in R.id.container through the support fragment manager, and the country picker and
 * resend dialogs are shown on that same manager. Results leave through Navigator2: a PhoneInfo is
 * stored with putParcelable, while failures and cancellations go to finishWithCancelResult under
 * separate keys. Back first pops the fragment back stack and cancels the flow only once the stack
 * is empty.
 */
package phoneverification

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation2.Navigator2
import app.phoneprefix.PhonePrefixSelectorItem as PhonePrefixItem
import app.phoneprefix.PhonePrefixSelectorDialog
import app.phoneprefix.PhonePrefixSelectorView
import app.phoneverification.VerifyPhoneNumberFragment
import app.ui.replaceFragment
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.presentation.phonevalidation.PhoneInfo
import com.karumi.dexter.R
import phonevalidation.resend.ResendCodeDialog
import phonevalidation.verifysms.VerifySmsCodeFragment

class FragmentPhoneVerificationNavigator(
    private val activity: FragmentActivity,
    private val activityNavigator: Navigator2
) : PhoneVerificationNavigator {

    /**
     * Defined as a getter, so each access reads the activity's current support fragment manager.
     */
    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    override fun showCountryPicker(mobileData: MobileData, selected: String?, onSelected: (phonePrefixItem: PhonePrefixItem) -> Unit) {
        val dialog = PhonePrefixSelectorDialog().apply {
            listener = object : PhonePrefixSelectorView.ItemListener {
                override fun onItemClick(item: PhonePrefixItem) {
                    // The callback runs before the dialog dismisses itself.
                    onSelected(item)
                    dismiss()
                }
            }
        }
        dialog.show(fragmentManager, PhonePrefixSelectorDialog::class.java.name)
        // Called after show, with the same mobile data and a current selection that may be null.
        dialog.scheduleSelection(mobileData, selected)
    }

    /**
     * Success goes to savePhoneInfo and failure goes to saveFailure; this method does nothing
     * else.
     */
    override fun handleResult(result: Result<PhoneInfo>) {
        result
            .onSuccess { phoneInfo ->
                savePhoneInfo(phoneInfo)
            }
            .onFailure { failure ->
                saveFailure(failure)
            }
    }

    override fun saveCancellation(cancellationReason: CancellationReason) {
        // For example, UserCanceled reports "Canceled by user" under the cancellation key.
        activityNavigator.finishWithCancelResult("CANCELLATION_CODE_KEY", cancellationReason.message)
    }

    override fun showCodeScreen(countryCode: String, phoneNumber: String) {
        fragmentManager
            .replaceFragment(
                VerifySmsCodeFragment::class.java.name,
                containerId = R.id.container,
                fragmentCreator = { VerifySmsCodeFragment.newInstance(countryCode, phoneNumber) }
            )
    }

    override fun showNumberScreen(initial: Boolean) {
        // The initial screen is not added to the back stack
        if (initial) {
            fragmentManager
                .replaceFragment(
                    VerifyPhoneNumberFragment::class.java.name,
                    addToBack = false,
                    containerId = R.id.container,
                    fragmentCreator = { VerifyPhoneNumberFragment() }
                )
        } else {
            // Later number screens are pushed onto the back stack, so goBack can pop back to the
            // previous screen.
            fragmentManager
                .replaceFragment(
                    VerifyPhoneNumberFragment::class.java.name,
                    addToBack = true,
                    containerId = R.id.container,
                    fragmentCreator = { VerifyPhoneNumberFragment() }
                )
        }
    }

    override fun showDialog(dialog: ResendCodeDialog) {
        dialog.show(fragmentManager, ResendCodeDialog::class.java.name)
    }

    override fun goBack() {
        // While any back stack entries exist, this pops one synchronously. With none left, as on
        // the initial number screen, back counts as the user canceling.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
        } else {
            saveCancellation(CancellationReason.UserCanceled())
        }
    }

    /**
     * localizedMessage is nullable, so the reported message can be null.
     */
    private fun saveFailure(error: Throwable) {
        activityNavigator.finishWithCancelResult("FAILURE_CODE_KEY", error.localizedMessage)
    }

    /**
     * Unlike the failure and cancel paths, this uses putParcelable rather than
     * finishWithCancelResult.
     */
    private fun savePhoneInfo(phoneInfo: PhoneInfo) {
        activityNavigator.putParcelable("PHONE_INFO_DATA_KEY", phoneInfo)
    }
}
