/*
 * A password screen used for both sign-up and login, where every user action is handed to an
 * AuthenticatorPresenter. The flow and user type travel in the argument bundle and are read back
 * from it on each access. The presenter is fetched in onAttach so that onCreate can call initFlow
 * with both values. Assigning state drives the loading look: ShortLivedState locks the form and
 * LongLivedState unlocks it. The typed password reaches the presenter through text-change events,
 * so the continue and editor-done actions pass nothing and only ask it to validate.
 */
package app.authenticator

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding.PasswordResetBinding
import viewbinding.ViewBindingProperty
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.UserType
import form.FormButtonType
import app.lifecycle2.InjectPresenter
import app.ui.TextResource
import app.ui.confirmLeaveScreen
import app.ui.disable
import app.ui.enable
import app.ui.hide
import app.ui.hideKeyboard
import app.ui.show
import app.view.TextChangeMode
import app.view.onClick
import com.cydaza.rider.presentation.utils.addKeyboardShownListener
import com.solvovo.passenger.android.R
import presentation.base.TransitionFragmentBase
import presentation.base.TtlState
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class AuthenticatorPasswordFragment : TransitionFragmentBase(), AuthenticatorView {

    val binding: PasswordResetBinding by ViewBindingProperty(this, PasswordResetBinding::bind)
    /**
     * Reads the bundle on every access, so the arguments must hold an AuthenticatorFlow under this
     * key, or the cast throws.
     */
    private val flow: AuthenticatorFlow get() = requireArguments().getSerializable(P_FLOW) as AuthenticatorFlow
    private val userType: UserType get() = requireArguments().getSerializable(P_USER_TYPE) as UserType

    @InjectPresenter
    lateinit var presenter: AuthenticatorPresenter

    override val layoutId = R.layout.fragment_authenticator_password

    /**
     * The setter does not run for this initial value, so the loading look is first applied only
     * when state is next assigned.
     */
    override var state: TtlState = TtlState.ShortLivedState()
        set(value) {
            field = value
            when (value) {
                is TtlState.EmptyState -> {
                    // Nothing to update on screen
                }
                is TtlState.InitialState -> {
                    // Nothing to update on screen
                }
                is TtlState.ShortLivedState -> {
                    showLoadingState()
                }
                is TtlState.LongLivedState -> {
                    hideLoadingState()
                }
            }
        }

    companion object Factory {

        private const val P_FLOW = "P_Flow"
        private const val P_USER_TYPE = "P_UserType"

        fun newInstance(flow: AuthenticatorFlow, userType: UserType): AuthenticatorPasswordFragment {
            return AuthenticatorPasswordFragment().apply {
                arguments = bundleOf(P_FLOW to flow, P_USER_TYPE to userType)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, which relies on the presenter already being set when it calls
        // initFlow.
        presenter = getPresenter() as AuthenticatorPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails early with a descriptive message before the flow and user type getters read the
        // bundle.
        if (arguments == null) {
            throw IllegalArgumentException(
                AuthenticatorPasswordFragment::class.simpleName.toString() + " must be instantiated with non-null arguments"
            )
        }

        presenter.initFlow(flow, userType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The keyboard is hidden before the base class handles the new view.
        hideKeyboard()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.mainToolbar.setOnLeftIconClickListener {
            onLeftIconClicked()
        }
        binding.continueButton.onClick { onContinueClicked(it) }
        binding.passwordField.setEditorDoneAction {
            onPasswordDone(it)
        }
        // Every change the field reports is forwarded, so the presenter always holds the latest
        // text when validateAndSubmit is called.
        binding.passwordField.setOnTextChangedListener(TextChangeMode.WHEN_IN_FOCUS) {
            onPasswordChanged(it)
        }
        binding.passwordField.setShowHidePasswordButtonClickListener {
            onShowHidePasswordClicked(it)
        }

        activity?.addKeyboardShownListener {
            onKeyboardVisibilityChanged(it)
        }

        // UNKNOWN is handled like LOGIN. The reset button is shown and given a click handler only
        // in these two branches, while SIGNUP hides it.
        when (flow) {
            AuthenticatorFlow.SIGNUP -> {
                binding.mainToolbar.setTitle(R.string.signup_password_title)
                binding.mainToolbar.setSubtitle(R.string.signup_password_subtitle)
                binding.resetButton.hide()
            }
            AuthenticatorFlow.LOGIN, AuthenticatorFlow.UNKNOWN -> {
                binding.mainToolbar.setTitle(R.string.signin_password_verification_title)
                binding.mainToolbar.setSubtitle(R.string.signin_password_verification_subtitle)
                binding.resetButton.show()
                binding.resetButton.onClick { onResetClicked(it) }
            }
        }

    }

    override fun onEnterEnd() {
        // The connection is retried once the entering transition has finished.
        presenter.retryConnection()
    }

    override fun onBackPressed(): Boolean {
        // While the form is loading, back presses are swallowed with no dialog. Returning true in
        // every case keeps the default back handling from running here.
        if (state !is TtlState.ShortLivedState) {
            confirmLeaveScreen(this) { onLeaveConfirmed() }
        }
        return true
    }

    override fun showProgress() {
        // Enables the continue button and clears its spinner, whereas showPasswordForm disables
        // it.
        binding.continueButton.enable()
        binding.continueButton.setLoading(false)
    }

    override fun showUnknownError(errorMessage: String?) {
        // Falls back to a short generic message when the presenter supplies none.
        val message = errorMessage ?: resources.getString(R.string.error_generic_message_short)

        WhisperView.showWhisper(
            binding.rootView,
            WhisperViewContent(
                TextResource(message),
                WhisperType.ERROR
            )
        )
    }

    override fun showConnectionError() {
        // Clears whatever password was typed.
        binding.passwordField?.clearText()
    }

    override fun showPasswordForm() {
        binding.continueButton.disable()
        binding.continueButton.setLoading(false)
    }

    override fun showPasswordError(errorMessage: String) {
        binding.passwordField.showError(errorMessage)
    }

    override fun showSuccess() {
        binding.passwordField.clearError()
    }

    private fun onLeaveConfirmed() {
        presenter.onRetryPasswordReset()
    }

    private fun onLeftIconClicked() {
        // The presenter is told only after the user confirms leaving.
        confirmLeaveScreen(this) { goBack() }
    }

    private fun goBack() {
        presenter.onForgotPassword()
    }

    private fun onContinueClicked(view: View) {
        // Does the same as onPasswordDone. The password argument goes unused because the presenter
        // already has the text from the change listener.
        hideKeyboard()
        presenter.validateAndSubmit()
    }

    private fun onPasswordDone(password: String) {
        hideKeyboard()
        presenter.validateAndSubmit()
    }

    private fun onPasswordChanged(password: String) {
        presenter.onPasswordSubmitted(password)
    }

    private fun onShowHidePasswordClicked(formButtonType: FormButtonType) {
        presenter.trackPasswordButtonClick(formButtonType)
    }

    /**
     * The keyboard height is ignored, and each visibility change records a screen view.
     */
    private fun onKeyboardVisibilityChanged(keyboardHeight: Int) {
        presenter.trackScreenView()
    }

    private fun onResetClicked(view: View) {
        // Sends the recovery email only after the leave confirmation.
        confirmLeaveScreen(this) { onResetConfirmed() }
    }

    private fun onResetConfirmed() {
        presenter.sendRecoveryEmail()
    }

    /**
     * Undone step by step in hideLoadingState, so both methods must change together.
     */
    private fun showLoadingState() {
        binding.continueButton.setLoading(true)
        binding.passwordField.setEditable(false)
        binding.resetButton.disable()
    }

    private fun hideLoadingState() {
        binding.continueButton.setLoading(false)
        binding.passwordField.setEditable(true)
        binding.resetButton.enable()
    }
}
