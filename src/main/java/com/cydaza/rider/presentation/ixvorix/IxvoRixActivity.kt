/*
 * Hosts the IxvoRix screen. It renders the view model's state, forwards update and retry clicks to
 * the view model, and starts loading by calling init on first composition. Back simply finishes
 * the activity, and retry calls init again. The view model is told about destruction after the
 * superclass's onDestroy.
 */
package com.cydaza.rider.presentation.ixvorix

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import presentation.base.BaseResultActivity
import ixvorix.IxvoRixViewModel
import ixvorix.IxvoRixScreen
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import viewmodel.ViewModelFactory
import javax.inject.Inject
import theme.AppTheme2
import app.ui.enableEdgeToEdge

class IxvoRixActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: IxvoRixViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Attaches before super.onCreate so the injected factory is set before anything reads the
        // viewModels delegate.
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    private fun setupContent() {
        enableEdgeToEdge()
        setContent {
            AppTheme2(isDarkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                // State is collected only while the lifecycle is at least STARTED, and collection
                // stops in the background.
                val state by viewModel.uiState().collectAsStateWithLifecycle()
                IxvoRixScreen(
                    state = state,
                    onClickUpdate = viewModel::onUpdateClicked,
                    onClickBack = ::finish,
                    onClickRetry = viewModel::init,
                )
                // Keyed on Unit, this runs init once when the content first enters composition,
                // not on each recomposition.
                LaunchedEffect(Unit) {
                    viewModel.init()
                }
            }
        }
    }
}
