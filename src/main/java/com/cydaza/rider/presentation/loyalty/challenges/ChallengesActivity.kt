/*
 * Hosts the Compose challenges screen and connects it to ChallengeDetailsViewModel. During
 * onCreate it attaches the activity to the application, sets the content and routes system back
 * presses to the view model. The screen renders the view model's state and forwards user actions
 * to it as method references. It asks the view model to refresh on every resume. When a
 * DetailsError effect arrives, it shows a short generic error whisper at the top.
 */
package com.cydaza.rider.presentation.loyalty.challenges

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import app.loyalty.challenges2.ChallengeDetailsState
import com.solvovo.passenger.android.R
import effect.CollectEffect
import kotlinx.coroutines.launch
import app.loyalty.challenges.ChallengeDetailsViewModel
import app.loyalty.challenges.ChallengesScreen
import javax.inject.Inject
import theme.AppTheme2
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState

class ChallengesActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access through the injected factory, so viewModelFactory must
     * already be set then, or the lateinit read throws.
     */
    private val viewModel: ChallengeDetailsViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Runs before setupContent and registerBackCallback, the first code here to touch
        // viewModel and so its factory.
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupContent()
        registerBackCallback()
    }

    private fun registerBackCallback() {
        // Tied to this activity's lifecycle; while it is registered, every back press goes to
        // viewModel.onBack instead of the default finish.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onBack()
        }
    }

    private fun setupContent() = setContent {
        val whisperState = remember { WhisperHostState() }
        // DetailsError is the only effect handled, and it only shows a whisper.
        CollectEffect(viewModel.observeEffects()) { event ->
            when (event) {
                ChallengeDetailsState.DetailsError -> showWhisper(whisperState)
            }
        }
        AppTheme2(isDarkTheme = booleanResource(id = R.bool.dark_theme_enabled)) {
            // Collection pauses while the activity is below STARTED, so the screen only redraws
            // while it is visible.
            val state = viewModel.observeState().collectAsStateWithLifecycle()
            ChallengesScreen(
                state = state.value,
                onChallengeClick = viewModel::onChallengeSelected,
                onPrimaryClick = viewModel::refresh,
                onSecondaryClick = viewModel::onBack,
                onTextClick = viewModel::onUrlClicked,
                onDismiss = viewModel::onDismiss,
                onActionClick = viewModel::onActionClicked,
            )
            // Fires on each resume, including the first after creation, so data is reloaded
            // whenever the user returns.
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                viewModel.refresh()
            }
            Whisper(
                modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top)),
                hostState = whisperState,
            )
        }
    }

    private fun showWhisper(whisperState: WhisperHostState) {
        // Runs showError inside a coroutine on the activity's lifecycle scope, which is cancelled
        // when the activity is destroyed.
        lifecycleScope.launch {
            whisperState.showError(getString(R.string.error_generic_message_short))
        }
    }
}
