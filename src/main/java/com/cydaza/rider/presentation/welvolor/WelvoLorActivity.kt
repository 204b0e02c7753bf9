/*
 * Hosts a Compose screen whose state comes from a lazily created view model and whose UI callbacks
 * are all forwarded to that view model. On creation the activity draws edge to edge, renders the
 * screen from the view model's state, shows a success or error message for each update event, and
 * requests the profile load. A back press goes to the view model's close handler instead of
 * finishing the activity directly.
 */
package com.cydaza.rider.presentation.welvolor

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.welvolor.WelvoLorScreen
import app.ui.enableEdgeToEdge
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import mvi.CollectEffect
import javax.inject.Inject
import kotlinx.coroutines.launch
import presentation.base.BaseResultActivity
import theme.AppTheme2
import viewmodel.ViewModelFactory

class WelvoLorActivity : BaseResultActivity() {

    /**
     * The view model is built lazily on first access, so this factory must be assigned before the
     * content or back callback first touches it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel by viewModels<WelvoLorViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupContent()
        registerBackCallback()
    }

    private fun registerBackCallback() {
        // Tied to this activity's lifecycle, so the callback is removed on destroy; while it is
        // enabled it replaces the default back behaviour.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onCloseClick()
        }
    }

    private fun setupContent() {
        enableEdgeToEdge()
        setContent {
            // Messages are launched in this composition-bound scope, which is cancelled when the
            // content leaves the composition.
            val scope = rememberCoroutineScope()
            // Remembered so the event handlers and the Whisper below share one host across
            // recompositions.
            val whisperHostState = remember { WhisperHostState() }
            viewModel.events.CollectEffect {
                when (it) {
                    UpdateProgramState.UpdateProgramSuccess -> scope.launch {
                        whisperHostState.showSuccess(getString(R.string.profile_save_success))
                    }
                    UpdateProgramState.UpdateProgramError -> scope.launch {
                        whisperHostState.showError(getString(R.string.profile_save_error))
                    }
                }
            }
            AppTheme2(isDarkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                // Collection pauses while the activity is below STARTED.
                val state = viewModel.viewState.collectAsStateWithLifecycle()
                WelvoLorScreen(
                    state = state.value,
                    onDismiss = viewModel::onCloseClick,
                    onRetry = viewModel::onRetry,
                    onErrorAction = viewModel::onProgramsShown,
                    onBack = viewModel::onEditModeToggled,
                    onCardNumberChange = viewModel::onCardNumberChanged,
                    onSave = viewModel::saveLoyaltyProgram,
                    onItemSelected = viewModel::onProgramSelected,
                    onSelectorTap = viewModel::onBackClick,
                    onAlertDismiss = viewModel::onDiscardDialogDismissed,
                )
                // Runs once when the content first enters the composition
                LaunchedEffect(Unit) {
                    // A recreated activity rebuilds the composition, so this is called again on
                    // the surviving view model.
                    viewModel.loadProfile()
                }
                Whisper(
                    hostState = whisperHostState,
                    modifier = Modifier
                        .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top))
                )
            }
        }
    }
}
