/*
 * Shows the email step of password recovery. Typing, continue taps and the keyboard Done action go
 * to RecoveryEmailPresenter. The screen shows what the presenter sends back: the email text, field
 * errors, generic errors and whether the button is enabled. The state property drives input
 * locking: a short-lived state disables editing and shows loading, and a long-lived state restores
 * them. After the enter transition ends, the field gets focus and the keyboard opens.
 */
package app.recovery

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.EmailFormBinding
import app.lifecycle2.InjectPresenter
import app.ui.TextResource
import app.ui.hideKeyboard
import app.view.TextChangeMode
import app.view.onClick
import com.cydaza.rider.presentation.utils.addKeyboardShownListener
import com.cydaza.rider.presentation.utils.showKeyboard
import com.solvovo.passenger.android.R
import presentation.base.TransitionFragmentBase
import presentation.base.TtlState
import viewbinding.ViewBindingProperty
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class PasswordRecoveryEmailFragment : TransitionFragmentBase(), RecoveryEmailView {

    private val layoutRes: Int = R.layout.fragment_authenticator_recovery_email

    @InjectPresenter
    internal lateinit var presenter: RecoveryEmailPresenter

    private val bindingDelegate: ViewBindingProperty<EmailFormBinding> =
        ViewBindingProperty(this, EmailFormBinding::bind)

    /**
     * Kotlin assigns this initializer straight to the backing field, so the setter does not run
     * and input starts unlocked. Only later assignments lock or unlock it. Initial and empty
     * states leave the input as it is.
     */
    override var state: TtlState = TtlState.ShortLivedState()
        set(value) {
            field = value
            when (value) {
                is TtlState.ShortLivedState -> lockInput()
                is TtlState.LongLivedState -> unlockInput()
                is TtlState.InitialState -> Unit
                is TtlState.EmptyState -> Unit
            }
        }

    val binding: EmailFormBinding by bindingDelegate

    override val layoutId: Int
        get() = layoutRes

    override fun onViewReady() {
        super.onViewReady()

        binding.mainToolbar.setOnLeftIconClickListener {
            onBackPressed()
        }

        // Both the button and the keyboard Done action hide the keyboard before asking the
        // presenter to continue.
        binding.continueButton.onClick {
            hideKeyboard()
            presenter.onContinueClicked()
        }

        binding.emailField.setEditorDoneAction {
            hideKeyboard()
            presenter.onContinueClicked()
        }

        // Each reported change passes the field's full current text to the presenter as a string.
        binding.emailField.setOnTextChangedListener(TextChangeMode.WHEN_IN_FOCUS) {
            presenter.onEmailChanged(binding.emailField.getText().toString())
        }

        activity?.addKeyboardShownListener { presenter.onBackPressed() }
    }

    /**
     * Request the email field to get the focus and the keyboard to be displayed.
     */
    fun requestEmailFocus() {
        // Focus is requested first, then the keyboard is shown on the inner edit text. A focused
        // accessibility event is sent so screen readers announce the field.
        binding.emailField.requestFocus()
        binding.emailField.editText.showKeyboard()
        binding.emailField.editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onEnterEnd() {
        super.onEnterEnd()
        requestEmailFocus()
    }

    override fun showEmail(email: String) {
        binding.emailField.setText(text = email)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.continueButton.isEnabled = enabled
    }

    override fun showUnknownError(errorMessage: String?) {
        // A null message falls back to the short generic error string.
        val message = errorMessage ?: resources.getString(R.string.error_generic_message_short)
        WhisperView.showWhisper(
            binding.root,
            WhisperViewContent(TextResource(message), WhisperType.ERROR)
        )
    }

    override fun showEmailError(error: String) {
        binding.emailField.showError(error)
    }

    override fun clearEmailError() {
        binding.emailField.hideError()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as RecoveryEmailPresenter
    }

    private fun lockInput() {
        binding.emailField.setEditable(false)
        binding.continueButton.setLoading(true)
    }

    private fun unlockInput() {
        binding.emailField.setEditable(true)
        binding.continueButton.setLoading(false)
    }

    override fun onBackPressed(): Boolean {
        // The recovery email is cleared, and the screen left, once the keyboard is hidden.
        // Returns true to mark back as handled.
        hideKeyboard { presenter.clearRecoveryEmail() }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The insets listener is registered before the base class handles view creation.
        setupWindowInsets(view)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBarsAndKeyboardInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.ime()
            )
            val top = systemBarsAndKeyboardInsets.top
            val bottom = systemBarsAndKeyboardInsets.bottom
            // Combined inset types give the larger value for each side. With a 48px navigation bar
            // and an 800px keyboard, the bottom padding is 800, so content sits above the
            // keyboard. Left and right padding are kept as they were.
            v.setPadding(v.paddingLeft, top, v.paddingRight, bottom)

            // Returning CONSUMED stops these insets from reaching child views.
            WindowInsetsCompat.CONSUMED
        }
    }
}
