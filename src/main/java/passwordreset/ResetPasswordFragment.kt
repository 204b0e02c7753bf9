/*
 * Hosts the password-reset screen as Compose content inside a fragment. The view model is built by
 * a factory taken from ComponentProvider in onAttach, so that step must come before anything reads
 * viewModel. Screen state flows from viewModel.viewState into ResetPasswordScreen, and each user
 * action on the screen becomes a call back on the view model. One-time events from
 * viewModel.events are shown over the fragment's view as error whispers.
 */
package passwordreset

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.BackPressHandler
import app.ui.TextResource
import app.ui.ActivityUtils
import view.applyInsets
import com.cydaza.rider.presentation.utils.addKeyboardShownListener
import com.solvovo.passenger.android.R
import di.ComponentProvider
import viewmodel.ViewModelFactory
import mvi.observeEvents
import theme.AppTheme2
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class ResetPasswordFragment : Fragment(), BackPressHandler {

    /**
     * Set in onAttach; because it is lateinit, reading it before then throws.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The delegate builds the view model on first read, which happens in onCreateView or
     * onViewCreated, both after onAttach has set the factory.
     */
    private val viewModel: ResetPasswordViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onBackPressed(): Boolean {
        // ActivityUtils.handleBackPressed decides whether viewModel.onBackClicked runs.
        ActivityUtils.handleBackPressed(this) { viewModel.onBackClicked() }
        // Always reports the back press as consumed, so it is never passed on to other handlers.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                    // Collects only while the view lifecycle is at least STARTED, and recomposes
                    // the screen on each new state.
                    val state by viewModel.viewState.collectAsStateWithLifecycle()
                    ResetPasswordScreen(
                        state = state,
                        onBackClick = { viewModel.onBackClicked() },
                        onPasswordChange = { text -> viewModel.onPasswordChanged(text) },
                        onRepeatPasswordChange = { text -> viewModel.onRepeatPasswordChanged(text) },
                        onFinishClick = { viewModel.onContinueClicked() }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applyInsets()
        super.onViewCreated(view, savedInstanceState)
        activity?.addKeyboardShownListener { viewModel.onHelpClicked() }

        // Every ResetPasswordEvent subtype needs a branch here to be shown.
        viewModel.events.observeEvents(this) { effect ->
            when (effect) {
                is ResetPasswordEvent.ShowUnknownError -> WhisperView.showWhisper(
                    view,
                    WhisperViewContent(
                        TextResource(effect.message),
                        WhisperType.ERROR
                    )
                )
            }
        }
    }
}
