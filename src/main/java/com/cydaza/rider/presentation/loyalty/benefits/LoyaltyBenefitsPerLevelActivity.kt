/*
 * Shows the per-level loyalty benefits screen in Compose and connects it to
 * LoyaltyBenefitsViewModel. View state flows from the view model into
 * LoyaltyBenefitsPerLevelScreen, and level taps and back clicks go back to it as selectLevel and
 * close calls. The view model's events decide when the activity ends: Close finishes it at once,
 * while Error first shows a snackbar and finishes once that snackbar is dismissed. Loading is
 * started from a LaunchedEffect inside the composition.
 */
package com.cydaza.rider.presentation.loyalty.benefits

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.enableEdgeToEdge
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import viewmodel.ViewModelFactory
import kotlinx.coroutines.launch
import loyalty3.LoyaltyBenefitsPerLevelScreen
import extensions.observe
import presentation.base.BaseResultActivity
import androidx.compose.material.SnackbarHost
import theme.AppTheme2
import javax.inject.Inject

class LoyaltyBenefitsPerLevelActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access inside setContent, so viewModelFactory must already be
     * injected by then or reading the lateinit property throws.
     */
    private val viewModel: LoyaltyBenefitsViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        enableEdgeToEdge()
        setContent {
            val snackbarHostState = remember { SnackbarHostState() }
            // Set up inside the composition because the Error handler needs the remembered
            // snackbarHostState.
            viewModel.events.observe(this) { event ->
                when (event) {
                    LoyaltyBenefitsEvent.Error -> lifecycleScope.launch {
                        // Leaving the screen once the error message is dismissed
                        when (snackbarHostState.showSnackbar(getString(R.string.generic_error_retry_message))) {
                            // Any other result leaves the activity open.
                            SnackbarResult.Dismissed -> finish()
                            else -> Unit
                        }
                    }

                    LoyaltyBenefitsEvent.Close -> finish()
                }
            }

            // Dark mode comes from a boolean resource, so it can differ by resource qualifier.
            AppTheme2(isDarkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                val viewState by viewModel.viewState.collectAsStateWithLifecycle()
                // Back clicks go through the view model, so closing arrives as a Close event
                // handled above.
                LoyaltyBenefitsPerLevelScreen(
                    state = viewState,
                    onLevelSelected = { viewModel.selectLevel(it) },
                    onBackClick = { viewModel.close() },
                )
                // Keyed on Unit, so loading runs once when this composition starts and not on
                // every recomposition; a recreated screen's view model skips a second load.
                LaunchedEffect(Unit) {
                    viewModel.loadBenefits()
                }
                SnackbarHost(
                    hostState = snackbarHostState
                )
            }
        }
    }

}
