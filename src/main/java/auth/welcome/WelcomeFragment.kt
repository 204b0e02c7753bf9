/*
 * Shows the welcome screen as Compose content and forwards its lifecycle, back presses and UI
 * callbacks to AuthWelcomeViewModel. The view model's factory is fetched in onAttach, before the
 * lazily created view model is first touched. One-off WelcomeEvent values from the view model
 * become an error whisper on the fragment's view.
 */
package auth.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.TextResource
import com.solvovo.passenger.android.R
import di.ComponentProvider
import viewmodel.ViewModelFactory
import mvi.CollectEffect
import theme.AppTheme2
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class WelcomeFragment : Fragment() {

    /**
     * Set in onAttach; reading it any earlier throws, since lateinit has no default.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access, after onAttach, and kept across view recreation because it is
     * fragment-scoped.
     */
    private val viewModel: AuthWelcomeViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
        // Back interception
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.goBack()
            }
        }
        // With the fragment as owner, the callback is active only while started and is removed on
        // destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the fragment's view lifecycle rather than whenever the
        // ComposeView detaches from a window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            val state by viewModel.viewState.collectAsStateWithLifecycle()

            viewModel.events.CollectEffect {
                handleEvent(it)
            }

            // Runs on every resume, including a return from another screen, not only the first
            // display.
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.resetAuthentication() }

            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                WelcomeBody(
                    state = state,
                    onLoginWithEmailTap = viewModel::onViewResumed,
                    onStartGoogleSignInTap = viewModel::retryLoginMethod,
                    onStartPhoneValidationTap = viewModel::onViewStarted,
                    onBackPressed = viewModel::goBack,
                    onHeaderImageLongClicked = viewModel::navigateIfMustGoToAdmin,
                )
            }
        }
    }

    /**
     * The when covers a sealed type, so a new WelcomeEvent subtype fails to compile until handled
     * here.
     */
    private fun handleEvent(event: WelcomeEvent) {
        when (event) {
            is WelcomeEvent.ShowUnknownError -> showGenericError()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onViewDestroyed()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewPaused()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onScreenShown()
    }

    private fun showGenericError() {
        // The view is null before onCreateView and after onDestroyView, so the error is then
        // dropped.
        view?.run {
            WhisperView.showWhisper(
                show = this,
                content = WhisperViewContent(
                    message = TextResource(R.string.error_generic_message_short),
                    whisperType = WhisperType.ERROR,
                ),
            )
        }
    }
}
