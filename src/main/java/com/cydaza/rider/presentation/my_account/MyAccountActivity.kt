/*
 * Hosts the account screen in Compose: it renders the view model's state through MyAccountScreen
 * and turns the view model's one-shot events into success banners. onCreate registers the activity
 * with RiderApplication before calling super.onCreate, then builds the content and subscribes to
 * events, and onResume asks the view model to handle results. One WhisperHostState is shared by
 * the Whisper composable and the show handlers, so banners started from lifecycleScope appear in
 * the composed UI.
 */
package com.cydaza.rider.presentation.my_account

import analytics3.AnalyticsEvent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import extensions.observe
import kotlinx.coroutines.launch
import myaccount.MyAccountScreen
import theme.AppTheme2
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import javax.inject.Inject

class MyAccountActivity : BaseResultActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is read when viewModel is first accessed, which happens inside onCreate, so
     * viewModelFactory must already be injected by then.
     */
    private val viewModel: MyAccountViewModel by viewModels { viewModelFactory }

    /**
     * The lazy delegate creates the instance on first access and then reuses it, so the Whisper
     * host and every show handler use the same one.
     */
    private val whisperState by lazy { WhisperHostState() }

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.attachActivity(this)

        super.onCreate(savedInstanceState)
        setupContent()
        observeEvents()
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleResults()
    }

    private fun setupContent() {
        enableEdgeToEdge()
        setContent {
            AppTheme2(booleanResource(R.bool.dark_theme_enabled)) {
                // The flow is collected only while the lifecycle is at least STARTED, and the last
                // collected value is kept in between.
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                MyAccountScreen(
                    state = state,
                    onEvent = viewModel::onRowClicked,
                    onBackClicked = { finish() }
                )
                // The Unit key makes this run once each time this content enters composition, so
                // refresh runs on first display and again if the activity is recreated.
                LaunchedEffect(Unit) {
                    viewModel.refresh()
                }

                // The inset padding keeps the banner below the status bar, because the content is
                // drawn edge to edge.
                Whisper(
                    modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top)),
                    hostState = whisperState
                )
            }
        }
    }

    private fun observeEvents() {
        viewModel.events
            .observe(this) { event ->
                when (event) {
                    MyAccountEvent2.MiraTorAdded -> showContactAdded(whisperState)
                    MyAccountEvent2.MiraTorDeleted -> showContactDeleted(whisperState)
                    MyAccountEvent2.ProfileUpdated -> showProfileSaved(whisperState)
                }
            }
    }

    private fun showProfileSaved(whisperState: WhisperHostState) {
        // The coroutine is tied to lifecycleScope, so a banner still pending is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            whisperState.showSuccess(getString(R.string.profile_save_success))
        }
    }

    private fun showContactAdded(whisperState: WhisperHostState) {
        lifecycleScope.launch {
            whisperState.showSuccess(getString(R.string.trusted_contact_successfully_added))
        }
    }

    private fun showContactDeleted(whisperState: WhisperHostState) {
        lifecycleScope.launch {
            whisperState.showSuccess(getString(R.string.trusted_contact_successfully_deleted))
        }
    }
}
