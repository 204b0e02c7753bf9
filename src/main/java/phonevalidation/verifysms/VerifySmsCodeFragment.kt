/*
 * Shows the SMS code entry screen and forwards the user's actions to the verification presenter.
 * newInstance stores the country code and phone number in the arguments, and onViewCreated passes
 * them to the presenter. The presenter drives the UI back through the view interface. Listeners
 * are bound only when showPhoneNumber runs, so buttons and code-field callbacks stay inert until
 * then. The state property switches the UI between loading, ready and error.
 */
package phonevalidation.verifysms

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.StringRes
import viewbinding.ViewBindingDelegate
import app.lifecycle2.InjectPresenter
import app.ui.TextResource
import app.ui.applySpan
import app.ui.disable
import app.ui.enable
import app.ui.findRange as findSpanRange
import app.ui.hideKeyboard
import app.ui.runIfAdded as runIfActive
import phonevalidation.verifysms.OtcVerificationPresenter as CydazaVerifySMSCodePresenter
import viewutils.setOnSafeClickListener
import com.cydaza.rider.databinding.FragmentCydazaVerifySmsCodeBinding
import com.solvovo.passenger.android.R
import presentation.base.BaseActivity
import presentation.base.TtlState
import presentation.base2.BaseFragment
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class VerifySmsCodeFragment : BaseFragment(), OtcVerificationView {

    override val layoutId: Int = R.layout.fragment_cydaza_verify_sms_code

    private val binding by ViewBindingDelegate(this, FragmentCydazaVerifySmsCodeBinding::bind)

    @InjectPresenter
    lateinit var presenter: CydazaVerifySMSCodePresenter

    /**
     * The initializer writes the backing field directly, so the setter, and with it showLoading,
     * does not run for the initial value. ShortLived locks the inputs, LongLived unlocks them,
     * Empty unlocks them and shows an error, and Initial changes nothing.
     */
    override var state: TtlState = TtlState.ShortLivedState()
        set(value) {
            field = value
            when (value) {
                is TtlState.ShortLivedState -> showLoading()
                is TtlState.LongLivedState -> hideLoading()
                is TtlState.EmptyState -> showGenericError()
                is TtlState.InitialState -> Unit
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The injected field is overwritten here with the instance from getPresenter().
        presenter = getPresenter() as CydazaVerifySMSCodePresenter
    }

    /**
     * Returning true marks the back press as handled; the presenter call goes through runIfActive.
     */
    override fun onBackPressed(): Boolean {
        runIfActive { onBackConfirmed() }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment was not built through newInstance, both values can be null.
        presenter.setPhoneInfo(arguments?.getString(COUNTRY_CODE_KEY), arguments?.getString(
             PHONE_NUMBER_KEY))
    }

    override fun onViewReady() {
        with(binding) {
            codeField.setup()
            codeField.requestFocus()
            codeField.showKeyboard()
        }
    }

    override fun showCode(code: String) {
        binding.codeField.setCode(code)
    }

    override fun hideCodeInput() {
        hideKeyboard()
    }

    override fun hideVerifyButton() {
        binding.continueButton.disable()
    }

    override fun showVerifyButton() {
        binding.continueButton.enable()
    }

    override fun showErrorMessage(@StringRes errorMessageResId: Int) {
        with(binding) {
            codeField.showError(getString(errorMessageResId))
        }
    }

    override fun showPhoneNumber(phoneNumber: String) {
        // The phone number sits inside the formatted string, and findSpanRange locates it so only
        // that part gets the colour span.
        val fullText = getString(R.string.signin_phone_number_verification_otc_header_subtitle, phoneNumber)
        val range = findSpanRange(fullText, phoneNumber)
        val subtitle = binding.subtitle
        val spannable = SpannableString(fullText)
        // Falls back to black when the fragment has no context
        applySpan(
            spannable,
            ForegroundColorSpan(context?.getColor(R.color.default_body_text_primary) ?: Color.BLACK),
            range
        )
        subtitle.text = spannable
        // Binding here means the resend button always uses the number from the last
        // showPhoneNumber call.
        bindListeners(phoneNumber)
    }

    /**
     * While loading, the continue button shows progress and the resend button and code field stop
     * taking input.
     */
    private fun showLoading() {
        binding.continueButton.setLoading(true)
        binding.resendButton.isClickable = false
        binding.codeField.disable()
    }

    private fun hideLoading() {
        binding.continueButton.setLoading(false)
        binding.resendButton.isClickable = true
        binding.codeField.enable()
    }

    /**
     * Re-enables the inputs first, so the user can retry after the error whisper.
     */
    private fun showGenericError() {
        hideLoading()
        binding.rootView.let {
            WhisperView.showWhisper(
                it,
                 WhisperViewContent(
                    TextResource(R.string.error_generic_message_short),
                     WhisperType.ERROR
                )
            )
        }
    }

    private fun bindListeners(phoneNumber: String) {
        binding.mainToolbar
            .setOnBackClick { onResendRequested() }
        binding.resendButton
            .setOnSafeClickListener { onResendClicked(phoneNumber, it) }
        binding.continueButton
            .setOnSafeClickListener { onContinueClicked(it) }
        binding.codeField.setOnCodeSent { onCodeSentAction() }
        // Completing the code hands it to the presenter, and removing a digit clears the
        // presenter's copy.
        binding.codeField.setOnCodeCompleted { onCodeEntered(it) }
        binding.codeField.setOnCodeUncompleted { onCodeCleared() }
    }

    private fun onBackConfirmed() =
        presenter.onBackPressed()

    private fun onCodeEntered(code: String) {
        presenter.onCodeEntered(code)
    }

    private fun onCodeCleared() {
        presenter.clearCode()
    }

    private fun onResendRequested() {
        runIfActive { requestResend() }
    }

    private fun requestResend() {
        presenter.onCloseClicked()
    }

    private fun onResendClicked(phoneNumber: String, @Suppress("UNUSED_PARAMETER") view: View) {
        runIfActive { resendToPhoneNumber(phoneNumber) }
    }

    private fun resendToPhoneNumber(phoneNumber: String) {
        submitPhoneNumber(phoneNumber)
    }

    private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        runIfActive { onContinueConfirmed() }
    }

    /**
     * Moving focus to the root view pulls it off the code field before verification; the code-sent
     * path does the same.
     */
    private fun onContinueConfirmed() {
        binding.rootView.requestFocus()
        presenter.verifySmsCode()
    }

    private fun onCodeSentAction() {
        runIfActive { onCodeSentConfirmed() }
    }

    private fun onCodeSentConfirmed() {
        binding.rootView.requestFocus()
        presenter.verifySmsCode()
    }

    /**
     * The resend does nothing if the host is not a BaseActivity or is stopped.
     */
    private fun submitPhoneNumber(phoneNumber: String) {
        (activity as? BaseActivity)?.let { activity ->
            if(!activity.isStopped()){
                presenter.showSmsConsent(phoneNumber)
            }
        }
    }

    companion object {

        private const val COUNTRY_CODE_KEY = "COUNTRY_CODE_KEY"
        private const val PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY"

        /**
         * Putting the values in arguments lets them survive fragment recreation, unlike
         * constructor parameters.
         */
        fun newInstance(countryCode: String, phoneNumber: String) =
            VerifySmsCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(COUNTRY_CODE_KEY, countryCode)
                    putString(PHONE_NUMBER_KEY, phoneNumber)
                }
            }
    }
}
