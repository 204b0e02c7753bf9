/*
 * Hosts a Compose verification-code screen inside a Fragment and connects view-model state,
 * one-off effects and UI callbacks. The view model comes from a factory fetched in onAttach, so
 * the factory must be set before viewModel is first read. onCreate restores a saved string state
 * and then registers a provider that writes viewModel.viewState back at save time. The Compose
 * content collects state with lifecycle awareness, sends each VerificationCodeEffect to
 * handleEvent and passes view-model method references as callbacks. Lifecycle calls, the keyboard
 * listener and the end of the enter animation each forward to a view-model method.
 */
package auth.verification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.ActivityUtils
import app.ui.BackPressHandler
import app.ui.shouldScrollOnA11yFocus
import app.ui.whispers.WhisperHostState
import app.view.setupPostponeEnterTransition
import app.viewstate.getState
import app.viewstate.toStateBundle
import com.cydaza.rider.presentation.utils.addKeyboardShownListener
import com.solvovo.passenger.android.R
import di.ComponentProvider
import viewmodel.ViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mvi.CollectEffect
import theme.AppTheme2

class VerificationCodeFragment : Fragment(), BackPressHandler {

    /**
     * The delegate is lazy, so the factory lambda runs only on first access; reading viewModel
     * before onAttach sets the lateinit field throws UninitializedPropertyAccessException.
     */
    private val viewModel: AuthenticatorViewModel by viewModels { viewModelFactory }

    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    /**
     * The lambda given to ActivityUtils.handleBackPressed calls viewModel.onResendCode; the result
     * is true on every path.
     */
    override fun onBackPressed(): Boolean {
        ActivityUtils.handleBackPressed(this) {
            viewModel.onResendCode()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restoring before registering matters because consumeRestoredStateForKey hands the bundle
        // out once and returns null afterwards, and also on a first launch with nothing saved.
        restoreStringState(KEY_VERIFICATION_CODE_STATE)?.let { state ->
            viewModel.restoreState(state)
        }

        // The lambda is evaluated when state is saved, so the bundle holds viewModel.viewState as
        // it is then, not as it was in onCreate.
        registerStateProvider(KEY_VERIFICATION_CODE_STATE) {
            viewModel.viewState
        }
    }

    /**
     * A nextAnim of 0 means no animation resource, so the view model is notified at once and null
     * is returned; otherwise the loaded animation gets a listener that notifies it when an enter
     * animation ends.
     */
    override fun onCreateAnimation(
        transit: Int,
        enter: Boolean,
        nextAnim: Int
    ): Animation? = if (nextAnim != 0) {
        AnimationUtils.loadAnimation(requireContext(), nextAnim).apply {
            setAnimationListener(
                AnimationEndListener(enter = enter, fragment = this@VerificationCodeFragment)
            )
        }
    } else {
        cancelIfDetached()
        null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, so it is
        // released together with the fragment view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        setContent {
            val whisperHostState: WhisperHostState = remember { WhisperHostState() }
            val coroutineScope: CoroutineScope = rememberCoroutineScope()
            val state by viewModel.state.collectAsStateWithLifecycle()
            val verificationCodeFocusRequester = remember { FocusRequester() }
            val resetFocusRequester = remember { FocusRequester() }
            val dismissFocusRequester = remember { FocusRequester() }
            val event = viewModel.effects
            // Keying remember on the ComposeView and scope keeps one lambda across recompositions,
            // so CollectEffect does not receive a new callback each time; the captured focus
            // requesters and whisperHostState are remembered too and stay stable.
            val eventCallback = remember(this, coroutineScope) {
                { effect: VerificationCodeEffect ->
                    handleEvent(
                        view = this@apply,
                        resetFocusRequester = resetFocusRequester,
                        coroutineScope = coroutineScope,
                        dismissFocusRequester = dismissFocusRequester,
                        whisperHostState = whisperHostState,
                        effect = effect
                    )
                }
            }

            event.CollectEffect(onEffect = eventCallback)

            // Read from resources on each composition of this block.
            val darkThemeEnabled = resources.getBoolean(R.bool.dark_theme_enabled)

            AppTheme2(isDarkTheme = darkThemeEnabled) {
                // Keyed on Unit, this runs once each time the content enters composition, which
                // includes every recreation of the view, but not on recomposition.
                LaunchedEffect(Unit) {
                    viewModel.onScreenShown()
                }

                VerificationCodeContent(
                    state = state,
                    verificationCodeFocusRequester = verificationCodeFocusRequester,
                    resetFocusRequester = resetFocusRequester,
                    dismissFocusRequester = dismissFocusRequester,
                    whisperHostState = whisperHostState,
                    onBackClick = viewModel::onBackPressed,
                    onResendClick = viewModel::onHelpClicked,
                    onOtpProviderClick = viewModel::onProviderSelected,
                    onContinueClick = viewModel::onVerifyClicked,
                    onCodeSend = viewModel::onChangeNumber,
                    onCodeComplete = viewModel::submitCode,
                    onCodeUncomplete = viewModel::onAutoFillRequested,
                    onOpenAppHint = viewModel::onOpenAppHint,
                    onCancelAppHint = viewModel::onCancelAppHint,
                    onResendCodeConfirmed = viewModel::onResendCodeConfirmed,
                    onResendCodeDismissed = viewModel::onResendCodeDismissed
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onStop()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onRetryClicked()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onCodeProviderChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setupPostponeEnterTransition()

        super.onViewCreated(view, savedInstanceState)

        // With no activity attached, no keyboard listener is added.
        activity?.let { activity ->
            activity.addKeyboardShownListener(
                onShow = {
                    viewModel.onKeyboardShown()
                }
            )
        }
    }

    // Notifies the view model once the screen is in place, unless accessibility services are in use.
    private fun cancelIfDetached() {
        val context = context
        if (context != null && !context.shouldScrollOnA11yFocus) {
            viewModel.onEnterAnimationFinished()
        }
    }

    /**
     * state() may return null; it is passed to toStateBundle as it is.
     */
    private fun registerStateProvider(key: String, state: () -> Any?) {
        savedStateRegistry.registerSavedStateProvider(key) {
            state().toStateBundle()
        }
    }

    /**
     * Yields null when nothing was saved under the key or the key was already consumed.
     */
    private fun restoreStringState(key: String): String? =
        savedStateRegistry.consumeRestoredStateForKey(key)?.let { it.getState() }

    private fun handleEvent(
        view: ComposeView,
        resetFocusRequester: FocusRequester,
        coroutineScope: CoroutineScope,
        dismissFocusRequester: FocusRequester,
        whisperHostState: WhisperHostState,
        effect: VerificationCodeEffect
    ) {
        when (effect) {
            VerificationCodeEffect.ResetEffect -> {
                // Focus moves to the reset target only when shouldScrollOnA11yFocus holds;
                // otherwise the effect does nothing.
                val context = view.context
                if (context != null && context.shouldScrollOnA11yFocus) {
                    resetFocusRequester.requestFocus()
                }
            }

            is VerificationCodeEffect.ShowUnknownError -> {
                // A null errorMessage falls back to the generic short error string.
                val msg = effect.errorMessage
                    ?: view.resources.getString(R.string.error_generic_message_short)
                // The scope comes from rememberCoroutineScope, so a pending message is cancelled
                // when the content leaves composition.
                coroutineScope.launch {
                    whisperHostState.showError(msg)
                }
            }

            is VerificationCodeEffect.ShowResendCodeSuccess -> {
                coroutineScope.launch {
                    whisperHostState.showSuccess(effect.message)
                }
            }

            VerificationCodeEffect.DismissEffect -> {
                // Unlike the reset effect, this requests focus in every case.
                dismissFocusRequester.requestFocus()
            }
        }
    }

    /**
     * Keeps a reference to the fragment until the animation ends; for exit animations, where enter
     * is false, the end callback does nothing.
     */
    private class AnimationEndListener(
        private val enter: Boolean,
        private val fragment: VerificationCodeFragment
    ) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) = Unit

        override fun onAnimationEnd(animation: Animation) {
            if (enter) {
                fragment.cancelIfDetached()
            }
        }

        override fun onAnimationRepeat(animation: Animation) = Unit
    }

    companion object {
        /**
         * Saving and restoring both use this key, so changing it drops state saved under the
         * previous value.
         */
        private const val KEY_VERIFICATION_CODE_STATE = "VerificationCodeState"
    }
}
