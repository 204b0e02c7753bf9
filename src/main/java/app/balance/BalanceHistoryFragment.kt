/*
 * Shows a balance history screen built with Compose inside a fragment. The view model factory
 * comes from the dependency component in onAttach, so it exists before the lazily created view
 * model is first read. The composition collects UI state, tells the view model once that the
 * screen was entered, turns one-off effects into snackbars and forwards user actions back to the
 * view model.
 */
package app.balance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solvovo.passenger.android.R
import viewmodel.ViewModelFactory
import di.component
import mvi.CollectEffect as collectEffect
import kotlinx.coroutines.launch
import app.ui.feedback.ResultStatus
import app.ui.feedback.SnackbarDelegate
import theme.AppTheme

class BalanceHistoryFragment : Fragment() {

    /**
     * Assigned in onAttach; the viewModels delegate reads it only on first access to viewModel,
     * which must therefore come after attach.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by viewModels<BalanceHistoryViewModel>(
        factoryProducer = { viewModelFactory },
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = component().balanceHistoryViewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // view being detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                    // Collection pauses while the view lifecycle is below the started state, so
                    // updates during that time only appear after it resumes.
                    val state by viewModel.uiState.collectAsStateWithLifecycle()
                    val snackbarHostState = remember { SnackbarHostState() }
                    val snackbarDelegate = remember { SnackbarDelegate() }
                    // The delegate is remembered, so it stays the same instance; its host state
                    // and scope are set again on every recomposition.
                    snackbarDelegate.setHostState(snackbarHostState)
                    snackbarDelegate.setScope(rememberCoroutineScope())
                    val coroutineScope = rememberCoroutineScope()

                    // With a Unit key this runs once each time the composition is created, not on
                    // recomposition.
                    LaunchedEffect(Unit) {
                        viewModel.onScreenEntered()
                    }

                    viewModel.effects.collectEffect {
                        // Each effect shows a snackbar with the matching status, launched in a
                        // scope that is cancelled when this composition leaves.
                        when (it) {
                            is BalanceHistoryEffect.ShowAddedBalanceToast ->
                                coroutineScope.launch {
                                    snackbarDelegate.show(
                                        type = ResultStatus.SUCCESS,
                                        message = resources.getString(R.string.kash_top_ups_movements_whisper_success_text),
                                    )
                                }

                            BalanceHistoryEffect.ShowErrorLoadingReceipt ->
                                coroutineScope.launch {
                                    snackbarDelegate.show(
                                        type = ResultStatus.ERROR,
                                        message = resources.getString(R.string.error_generic_message_short),
                                    )
                                }
                        }
                    }

                    // Every callback only forwards to the view model; the screen reports the
                    // selected page and movement through its argument.
                    BalanceHistoryScreen(
                        state = state,
                        snackbarDelegate = snackbarDelegate,
                        onRecharge = { viewModel.onRechargeClick() },
                        onBack = { viewModel.onBackClick() },
                        onHelp = { viewModel.onHelpClick() },
                        onMovementClick = { viewModel.onMovementClick(it) },
                        onPageSelected = { viewModel.onPageSelected(it) },
                    )
                }
            }
        }
}
