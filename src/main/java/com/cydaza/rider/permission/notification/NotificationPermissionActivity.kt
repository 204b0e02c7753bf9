/*
 * Shows the notification permission screen in Compose, with state and one-off events coming from
 * NotificationPermissionViewModel. On first composition it asks the view model to refresh its
 * messages. It renders the view state while the lifecycle allows and finishes itself when a
 * CloseScreenEvent arrives. The back button closes the screen, and the action button goes to
 * onEnableClicked.
 */
package com.cydaza.rider.permission.notification

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.enableEdgeToEdge
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import viewmodel.ViewModelFactory
import javax.inject.Inject
import mvi.CollectEffect
import presentation.base.BaseResultActivity
import theme.AppTheme2

class NotificationPermissionActivity : BaseResultActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The view model is created lazily, so viewModelFactory is only read when the composition
     * first uses viewModel. The lateinit field must be set by then or reading it throws.
     */
    private val viewModel: NotificationPermissionViewModel by viewModels {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        RiderApplication.attachActivity(this)
        setContent {
            AppTheme2(
                isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)
            ) {
                // Keyed on Unit, so it runs once each time this enters the composition, not on
                // every recomposition.
                LaunchedEffect(Unit) { viewModel.updateMessages() }
                val state by viewModel.viewState.collectAsStateWithLifecycle()
                // The when is exhaustive over the sealed event type, so a new event subclass
                // forces a branch here.
                viewModel.events
                    .CollectEffect { effect ->
                        when (effect) {
                            NotificationPermissionEvent.CloseScreenEvent -> {
                                finish()
                            }
                        }
                    }

                CollapsedTopBarContent(
                    modifier = Modifier.systemBarsPadding(),
                    state = state,
                    onBack = { finish() },
                    onAction = { viewModel.onEnableClicked() }
                )
            }
        }
    }
}
