/*
 * Hosts a Compose screen that shows the view model's permission state and routes deny and accept
 * taps to the view model. The view model is built lazily from viewModelFactory, so the factory
 * must be set before the view model is first read. onCreate attaches the activity to the
 * application before calling super, then sets the content.
 */
package com.cydaza.rider.permission

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import javax.inject.Inject
import theme.AppTheme2
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory

class PermissionRequesterActivity :
    BaseResultActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access, which happens during the first composition, so viewModelFactory has
     * to be set by then.
     */
    private val viewModel: PermissionRequesterViewModel by viewModels { viewModelFactory }

    private fun setupContent() {
        setContent {
            AppTheme2(
                isDarkTheme = booleanResource(R.bool.dark_theme_enabled),
            ) {
                // Collection pauses while the lifecycle is below STARTED, so state updates arrive
                // only while the screen is visible.
                val state = viewModel.viewState.collectAsStateWithLifecycle()
                PermissionRequesterScreen(
                    modifier = Modifier
                        .systemBarsPadding(),
                    state = state.value,
                    onDenyClick = viewModel::onPermissionDenied,
                    onAcceptClick = viewModel::requestPermission
                )

                // Keyed on Unit, so onAskPermission runs once when this composition is first
                // entered, not on each recomposition; recreating the activity runs it again.
                LaunchedEffect(Unit) {
                    viewModel.onAskPermission()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)

        setupContent()
    }
}
