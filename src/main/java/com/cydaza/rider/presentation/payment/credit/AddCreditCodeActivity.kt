/*
 * Shows the add-credit-code screen in Compose, backed by AddCreditCodeViewModel from an injected
 * factory. The activity is attached before super.onCreate, and only then is the content set. View
 * state is collected into the composition, and each user action on the screen is forwarded to the
 * matching view-model method.
 */
package com.cydaza.rider.presentation.payment.credit

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import presentation.base.BaseResultActivity
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import app.payment.credit.AddCreditCodeScreen
import app.payment.credit.AddCreditCodeViewModel
import javax.inject.Inject
import theme.AppTheme2
import app.ui.enableEdgeToEdge
import viewmodel.ViewModelFactory

class AddCreditCodeActivity : BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * viewModels is lazy, so the factory is read only on first access inside setContent, after
     * injection. It is used only when no view model already exists for this activity, for example
     * after a configuration change.
     */
    private val viewModel: AddCreditCodeViewModel by viewModels {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setContent {
            // Collection runs only while the lifecycle is at least STARTED, and each new value
            // recomposes the content through viewState.value.
            val viewState = viewModel.viewState.collectAsStateWithLifecycle()
            // The dark-theme flag comes from a boolean resource, so it can differ by resource
            // qualifier rather than being fixed in code.
            AppTheme2(
                isDarkTheme = booleanResource(id = R.bool.dark_theme_enabled)
            ) {
                // Runs once when the content enters the composition
                LaunchedEffect(Unit) {
                    viewModel.trackScreenDismissed()
                }
                AddCreditCodeScreen(
                    onBackPressed = { viewModel.onBackPressed() },
                    onValueChange = { viewModel.onCodeChanged(it) },
                    onCtaPressed = { viewModel.onClaimTapped() },
                    onHelpPressed = { viewModel.onLearnMoreTapped() },
                    state = viewState.value
                )
            }
        }
    }
}
