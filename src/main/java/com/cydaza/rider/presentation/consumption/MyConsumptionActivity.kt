/*
 * Hosts the consumption screen in Compose. After dependencies are injected, it builds UI that
 * reads the view model's state, forwards user actions to it, and reacts to its one-off effects. An
 * idle fireworks effect closes the activity, while a launch effect updates a label limit state
 * that the screen also reads. An initial label load starts when the content first enters
 * composition.
 */
package com.cydaza.rider.presentation.consumption

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.enableEdgeToEdge
import app.ui.state.FireworksState
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import consumption.ConsumptionViewModel
import mvi.CollectEffect
import javax.inject.Inject
import kotlinx.coroutines.launch
import limit.LabelLimitState
import presentation.base.BaseResultActivity
import theme.AppTheme
import viewmodel.ViewModelFactory

internal class MyConsumptionActivity : BaseResultActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created lazily through the injected factory, so it must not be read before attachActivity
     * has run.
     */
    private val viewModel: ConsumptionViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Dependencies must be injected before the base activity is created
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setContent {
            // remember keeps one LabelLimitState across recompositions, so the effect handler and
            // the screen share the same instance.
            val labelLimitState = remember { LabelLimitState() }
            viewModel.events.CollectEffect { effect ->
                when (effect) {
                    FireworksState.FireworksIdle -> finish()
                    is FireworksState.LaunchFireworks -> lifecycleScope.launch {
                        labelLimitState.updateLimit(effect.imageResource)
                    }
                }
            }
            // collectAsStateWithLifecycle collects only while the lifecycle is at least started,
            // which is its default.
            val state by viewModel.viewState.collectAsStateWithLifecycle()
            AppTheme(isDarkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                // The Unit key means the load starts once when this enters composition, not on
                // every recomposition. onLoadItems lets the screen request it again.
                LaunchedEffect(Unit) { viewModel.loadLabels() }
                ConsumptionScreen(
                    expenseLabels = state.labels,
                    limitState = labelLimitState,
                    onLabelSelected = viewModel::selectLabel,
                    onBackPressed = viewModel::onBackPressed,
                    onLoadItems = viewModel::loadLabels,
                    viewState = state,
                )
            }
        }
    }
}
