/*
 * Drives an email-code entry screen by forwarding taps and code-field events to an abstract
 * presenter, which answers through the EmailCodeView methods to show hints, errors, resend notices
 * and the continue button's enabled state. Assigning state switches a loading mode on the continue
 * and resend buttons. After the enter transition the first code slot gets focus and the keyboard,
 * unless shouldScrollOnA11yFocus is set, in which case only the email hint is announced through
 * the title. Subclasses supply the presenter.
 */
package emailcode

import android.text.style.ForegroundColorSpan
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.res.ResourcesCompat
import app.ui.TextResource
import app.ui.applySpan
import app.ui.hideKeyboard
import app.ui.shouldScrollOnA11yFocus
import com.cydaza.rider.databinding.FragmentAuthenticatorEmailCodeBinding
import com.cydaza.rider.presentation.utils.addKeyboardShownListener
import com.solvovo.passenger.android.R
import presentation.base.TransitionFragmentBase
import presentation.base.TtlState
import viewbinding.ViewBindingProperty
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

abstract class EmailCodeFragment : TransitionFragmentBase(), EmailCodeView {
    abstract val presenter: EmailCodePresenter

    /**
     * The setter does not run for this initial value, so loading appears only once state is
     * assigned later.
     */
    override var state: TtlState = TtlState.ShortLivedState()
        set(value) {
            field = value
            // ShortLivedState counts as loading and LongLivedState as loaded; InitialState and
            // EmptyState leave both buttons as they are.
            when (value) {
                is TtlState.ShortLivedState -> showLoading()
                is TtlState.InitialState, is TtlState.EmptyState -> Unit
                is TtlState.LongLivedState -> hideLoading()
            }
        }

    override val layoutId: Int =
        com.solvovo.passenger.android.R.layout.fragment_authenticator_email_code

    val binding by ViewBindingProperty(this, FragmentAuthenticatorEmailCodeBinding::bind)

    override fun onViewReady() {
        super.onViewReady()
        binding.codeView.setup()
        binding.titleWidget.setOnLeftIconClickListener { onBackPressed() }
        binding.resendButton.setOnClickListener {
            // The presenter call runs inside the callback given to hideKeyboard, not immediately
            // after it.
            hideKeyboard { presenter.onResendRequested() }
        }

        binding.continueButton.setOnClickListener {
            hideKeyboard()
            presenter.onContinueClicked()
        }

        binding.codeView.setOnCodeSent {
            hideKeyboard()
            // Moving focus to the root view takes it off the code field before continuing.
            binding.rootView.requestFocus()
            presenter.onContinueClicked()
        }

        binding.codeView.setOnCodeCompleted { code ->
            presenter.onCodeInput(code)
            // Sends focus to the continue button so screen readers move to the next action once
            // the code is full.
            binding.continueButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        // The presenter's onCodeSent is what handles the code becoming incomplete again.
        binding.codeView.setOnCodeUncompleted { presenter.onCodeSent() }

        // The presenter's onInputInvalid runs whenever the keyboard is shown; with no activity
        // attached, no listener is registered.
        activity?.addKeyboardShownListener { presenter.onInputInvalid() }
    }

    override fun onEnterEnd() {
        super.onEnterEnd()
        focusCodeInput()
    }

    override fun showResentMessage() {
        val message = getString(R.string.signin_confirm_email_code_resent_successfuly)
        WhisperView.showWhisper(
            binding.rootView,
            WhisperViewContent(TextResource(message), WhisperType.SUCCESS)
        )
    }

    override fun showEmailHint(email: String) {
        val descriptionString =
            getString(R.string.signin_confirm_email_code_description, email)
        // Only the email part gets the primary body color; the announcement below uses the plain
        // string without spans.
        val description = descriptionString.applySpan(
            email,
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources,
                    R.color.default_body_text_primary,
                    null
                )
            )
        )
        announceTitle(descriptionString)
        binding.titleWidget.setSubtitle(description)
    }

    override fun setContinueEnabled(enabled: Boolean) {
        binding.continueButton.setEnabled(enabled)
    }

    private fun showLoading() {
        binding.continueButton.setLoading(true)
        binding.resendButton.setEnabled(false)
    }

    private fun hideLoading() {
        binding.continueButton.setLoading(false)
        binding.resendButton.setEnabled(true)
    }

    fun focusCodeInput() {
        val context = context
        // Does nothing without a context or when shouldScrollOnA11yFocus is true, the one case in
        // which announceTitle acts, so the two never both act.
        if (context != null && !context.shouldScrollOnA11yFocus) {
            binding.codeView.apply {
                focusPosition(0)
                showKeyboard()
            }
        }
    }

    fun announceTitle(announcement: String) {
        val context = context
        if (context != null && context.shouldScrollOnA11yFocus) {
            binding.titleWidget.title.contentDescription = announcement
            binding.titleWidget.title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun showUnknownError(errorMessage: String?) {
        // A null message, the view's default, falls back to the generic short error text.
        val message = errorMessage ?: resources.getString(R.string.error_generic_message_short)
        WhisperView.showWhisper(
            binding.rootView,
            WhisperViewContent(TextResource(message), WhisperType.ERROR)
        )
    }

    override fun resetCodeField() {
        binding.codeView.reset()
    }

    /**
     * Always returns true, so back is reported handled while exit goes to the presenter from the
     * hideKeyboard callback.
     */
    override fun onBackPressed(): Boolean {
        hideKeyboard {
            presenter.onExitConfirmed()
        }
        return true
    }

    override fun showCodeError(error: String) {
        binding.codeView.showError(error)
    }
}
