/*
 * Shows the saved-places screen in Compose. User actions go to MyPlacesViewModel, and its one-off
 * events become success or error whisper messages. The view model is created lazily through the
 * injected factory, so the factory must be set before the view model is first used. The places
 * list is collected with lifecycle awareness and reloaded on every resume.
 */
package com.cydaza.rider.presentation.myplaces.home

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import mvi.CollectEffect
import javax.inject.Inject
import kotlinx.coroutines.launch
import state.MyPlacesEvent
import myplaces.MyPlacesList
import app.myplaces.MyPlacesViewModel
import theme.AppTheme2
import app.ui.enableEdgeToEdge
import view.applyInsets
import viewmodel.ViewModelFactory
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState

class MyPlacesActivity : BaseResultActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The viewModels delegate reads viewModelFactory only on first access, so using viewModel
     * before injection throws on the uninitialized lateinit.
     */
    private val viewModel: MyPlacesViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupContent()
        registerBackCallback()
    }

    /**
     * Runs for each view the inflater creates, and applies insets to the parent only when there is
     * one.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        parent?.applyInsets()
        return super.onCreateView(parent, name, context, attrs)
    }

    private fun registerBackCallback() {
        // Tied to this activity's lifecycle, so back presses go to the view model only while the
        // activity is at least started.
        onBackPressedDispatcher.addCallback(this) { viewModel.onBackClick() }
    }

    private fun setupContent() {
        setContent {
            // Kept across recompositions, so the Whisper host and the launch helpers below always
            // share the same message state.
            val whisperState = remember { WhisperHostState() }
            AppTheme2(booleanResource(R.bool.dark_theme_enabled)) {
                val state by viewModel.state.collectAsStateWithLifecycle()

                // Each event kind shows one whisper: NoLocation shows an error, and the other
                // three show success messages.
                viewModel.events.CollectEffect { event ->
                    when (event) {
                        is MyPlacesEvent.NoLocation -> launchNoLocationWhisper(whisperState)
                        is MyPlacesEvent.Success -> launchSuccessWhisper(whisperState)
                        is MyPlacesEvent.Delete -> launchDeleteWhisper(whisperState)
                        is MyPlacesEvent.Save -> launchSaveWhisper(whisperState)
                    }
                }

                MyPlacesList(
                    state = state.toViewData(),
                    onBackClicked = viewModel::onBackClick,
                    onPlaceClicked = viewModel::onPlaceClick,
                    onAddFavoriteClicked = viewModel::onRetryClick,
                    onRetryClicked = viewModel::onDeletePlaceClick
                )
                // Placed after the list so it draws over it, with padding that keeps it clear of
                // the system bars in edge-to-edge mode.
                Whisper(modifier = Modifier.systemBarsPadding(), hostState = whisperState)

                // Runs once when the content enters the composition
                LaunchedEffect(Unit) {
                    viewModel.onAddPlaceClick()
                }

                LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                    // Runs on every resume, including the first, so the list refreshes after the
                    // user returns from another screen.
                    viewModel.loadPlaces()
                }
            }
        }
    }

    /**
     * Each helper runs in lifecycleScope, so a pending message is cancelled when the activity is
     * destroyed.
     */
    private fun launchSuccessWhisper(whisperState: WhisperHostState) {
        lifecycleScope.launch { whisperState.showSuccess(getString(R.string.my_places_wispher_success_title)) }
    }

    private fun launchDeleteWhisper(whisperState: WhisperHostState) {
        lifecycleScope.launch { whisperState.showSuccess(getString(R.string.my_places_wispher_changes_delete_title)) }
    }

    private fun launchSaveWhisper(whisperState: WhisperHostState) {
        lifecycleScope.launch { whisperState.showSuccess(getString(R.string.my_places_wispher_changes_save_title)) }
    }

    private fun launchNoLocationWhisper(whisperState: WhisperHostState) {
        lifecycleScope.launch { whisperState.showError(getString(R.string.my_places_no_location_found)) }
    }
}
