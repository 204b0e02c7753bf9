/*
 * Shows the loyalty discount claim screen in Compose inside a view-binding host. The view model
 * supplies a view state, which LoyaltyDiscountContent renders. It also supplies a stream of claim
 * results, which become success or error whispers. UI callbacks go back to claim, retry and
 * reload, or finish the activity.
 */
package com.cydaza.rider.presentation.loyalty.discount

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.loyalty.claim.ClaimResult
import app.loyalty.claim.ClaimViewState
import effect.CollectEffect
import app.ui.enableEdgeToEdge
import app.ui.whispers.WhisperHostState
import viewbinding.ViewBindingDelegate
import viewmodel.ViewModelFactory
import com.cydaza.rider.RiderApplication
import app.binding.ViewComposeBinding
import com.solvovo.passenger.android.R
import kotlinx.coroutines.launch
import javax.inject.Inject
import loyalty.discount.LoyaltyDiscountPresenter
import presentation.base.BaseResultActivity
import theme.AppTheme

class LoyaltyDiscountActivity : BaseResultActivity() {

    /**
     * Lazy, so the factory is read on first access inside the composition, and viewModelFactory
     * must be injected before then.
     */
    private val viewModel: LoyaltyDiscountPresenter by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val binding by ViewBindingDelegate(ViewComposeBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        binding.composeView.setContent {
            // Remembered so one host survives recomposition and is shared by the effect handler
            // and the content.
            val whisperState = remember { WhisperHostState() }
            CollectEffect(
                flow = viewModel.events,
                onEffect = { event: ClaimResult ->
                    when (event) {
                        ClaimResult.ClaimSuccess -> showSuccessWhisper(whisperState)
                        ClaimResult.ClaimError -> showErrorWhisper(whisperState)
                    }
                }
            )
            // Shows Loading until the first emission, and collection pauses while the activity is
            // below STARTED.
            val state by viewModel.viewState.collectAsStateWithLifecycle(ClaimViewState.Loading)
            AppTheme(booleanResource(R.bool.dark_theme_enabled)) {
                LoyaltyDiscountContent(
                    onClaimClicked = viewModel::claim,
                    onFinishClicked = ::finish,
                    onRetryClicked = viewModel::retry,
                    whisperHostState = whisperState,
                    state = state,
                )
                // Runs once per composition, so the state reloads on first display and again
                // whenever the activity is recreated.
                LaunchedEffect(Unit) {
                    viewModel.reload()
                }
            }
        }
        // The composition starts only once the ComposeView is attached here.
        setContentView(binding.root)
    }

    private fun showErrorWhisper(whisperState: WhisperHostState) {
        // Launched in lifecycleScope, so the whisper call is cancelled if the activity is
        // destroyed while it runs.
        lifecycleScope.launch {
            whisperState.showError(message = getString(R.string.loyalty_discount_activation_whisper_error))
        }
    }

    private fun showSuccessWhisper(whisperState: WhisperHostState) {
        lifecycleScope.launch {
            whisperState.showSuccess(message = getString(R.string.loyalty_discount_activation_whisper_success))
        }
    }
}
