/*
 * Hosts a Compose sign-in form inside a Fragment, passing user input and lifecycle events to
 * AuthenticatorFormViewModel and acting on the effects it emits. The view model factory is set in
 * onAttach, so the viewModel delegate can only be read after the fragment is attached. A Continue
 * effect opens the Play services credential hint picker, and the picker's result code is mapped
 * onto view model calls such as submitNameAndEmail. Enter animations report their end through
 * onFormShown, and back presses go to onResetClicked.
 */
package authenticator.form

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.ActivityUtils
import app.ui.BackPressHandler
import app.ui.whispers.WhisperHostState
import com.cydaza.rider.presentation.utils.addKeyboardShownListener
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.solvovo.passenger.android.R
import di.ComponentProvider
import viewmodel.ViewModelFactory
import logging.Logger
import kotlinx.coroutines.launch
import mvi.CollectEffect
import app.view.ViewExtensions
import theme.AppTheme2
import authenticator.form.FormEffect as FormAction
import app.ui.hideKeyboard

class AuthenticatorFormFragment : Fragment(), BackPressHandler {

    /**
     * Assigned in onAttach; the viewModels factory lambda reads it on first access, so touching
     * viewModel before attach throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel
        by viewModels<AuthenticatorFormViewModel> { viewModelFactory }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state; the callback passes only the result code and data on
     * to handleHintResult.
     */
    private val hintPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { handleHintResult(it.resultCode, it.data) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    /**
     * Always returns true, so the back press counts as handled by this fragment even when the
     * helper does nothing further.
     */
    override fun onBackPressed(): Boolean {
        ActivityUtils.handleBackPressed(this) { viewModel.onResetClicked() }
        return true
    }

    /**
     * A nextAnim of 0 means no animation, so the form is reported shown at once and null keeps the
     * default transition. Otherwise, only an enter animation reports it, and only when it ends;
     * exit animations never call onAnimationDone.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (nextAnim != 0) {
            return AnimationUtils.loadAnimation(requireContext(), nextAnim).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) = Unit

                    override fun onAnimationRepeat(animation: Animation?) = Unit

                    override fun onAnimationEnd(animation: Animation?) {
                        if (enter) onAnimationDone()
                    }
                })
            }
        }
        onAnimationDone()
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detach, so state collection stops when the view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val state by viewModel.viewState.collectAsStateWithLifecycle()
            val whisperHostState = remember { WhisperHostState() }
            val scope = rememberCoroutineScope()
            val focusManager = LocalFocusManager.current
            // Keyed on the fragment and the composition scope, so every recomposition hands the
            // same lambda instance to CollectEffect.
            val handleFormAction: (FormAction) -> Unit = remember(this@AuthenticatorFormFragment, scope) {
                { action: FormAction ->
                    when (action) {
                        FormAction.Continue -> showHintPicker()
                        FormAction.Dismiss -> closeScreen()
                        is FormAction.ShowUnknownError -> {
                            // Runs in the composition's scope, so a pending whisper is cancelled
                            // if the composition leaves.
                            scope.launch { whisperHostState.showError(action.errorMessage) }
                        }
                        is FormAction.ShowWhisperResult -> {
                            scope.launch { whisperHostState.showSuccess(action.resultMessage) }
                        }
                    }
                }
            }
            viewModel.events.CollectEffect(handleFormAction)
            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Keyed on Unit, so it runs once each time this composition starts; a recreated
                // view calls onCreated again.
                LaunchedEffect(Unit) { viewModel.onCreated() }
                FormContent(
                    focusManager = focusManager,
                    whisperHostState = whisperHostState,
                    state = state,
                    onBackClick = viewModel::onResetClicked,
                    onContinueClick = viewModel::onContinueButtonClicked,
                    onValueChange = viewModel::onFieldValueChanged,
                    onStartTyping = viewModel::onLoginTypeClicked,
                    onPrivacyPolicyClick = viewModel::onPrivacyPolicyClicked,
                    onTermsOfUseClick = viewModel::onTermsOfUseClicked,
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroyed()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Also triggered by the keyboard listener added in onViewCreated, so onShowKeyboard can
        // run more than once per screen visit.
        viewModel.onShowKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewExtensions.configureParentView(view)
        super.onViewCreated(view, savedInstanceState)
        activity?.addKeyboardShownListener { viewModel.onShowKeyboard() }
    }

    private fun closeScreen() {
        hideKeyboard()
        // Posted so it runs on a later main-thread message, after hideKeyboard returns; if the
        // view is already gone, nothing is posted and the click never happens.
        view?.post { viewModel.onContinueButtonClicked() }
    }

    private fun onAnimationDone() {
        viewModel.onFormShown()
    }

    /**
     * RESULT_OK without a Credential extra does nothing. Result codes that match none of the
     * branches are ignored, so the view model gets no callback for them.
     */
    private fun handleHintResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // The credential id is sent as the email because the request below asks for email
                // identifiers; the given and family names are passed on as the credential returns
                // them.
                data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                    ?.let { credential ->
                        viewModel.submitNameAndEmail(
                            email = credential.id,
                            givenName = credential.givenName,
                            familyName = credential.familyName
                        )
                    }
            }
            Activity.RESULT_CANCELED -> {
                viewModel.onCanceled()
            }
            REQUEST_USE_OTHER_CREDENTIAL -> {
                viewModel.onUseOtherClicked()
            }
            REQUEST_NO_HINT_AVAILABLE -> {
                viewModel.onNoHintAvailable()
            }
        }
    }

    private fun showHintPicker() {
        // Builds a hint request that allows only email identifiers for the single account type
        // below and shows a cancel button, which leads to RESULT_CANCELED.
        val request = HintRequest.Builder()
            .setHintPickerConfig(
                CredentialPickerConfig.Builder()
                    .setShowCancelButton(true)
                    .build()
            )
            .setEmailAddressIdentifierSupported(true)
            .setAccountTypes(ACCOUNT_TYPE_GOOGLE)
            .build()

        val intent = Credentials.getClient(requireActivity())
            .getHintPickerIntent(request)

        // If the sender cannot be started, the failure is only logged and the view model is not
        // told, so the form stays as it is.
        try {
            hintPickerLauncher.launch(
                IntentSenderRequest.Builder(intent.intentSender).build()
            )
        } catch (exception: IntentSender.SendIntentException) {
            Logger.of(this).error(exception) { "Could not start hint picker Intent" }
        }
    }

    private companion object {
        private const val ACCOUNT_TYPE_GOOGLE = "https://accounts.google.com"
        /**
         * Compared with the picker's resultCode in handleHintResult, next to the standard OK and
         * canceled codes.
         */
        private const val REQUEST_USE_OTHER_CREDENTIAL = 1001
        private const val REQUEST_NO_HINT_AVAILABLE = 1002
    }
}
