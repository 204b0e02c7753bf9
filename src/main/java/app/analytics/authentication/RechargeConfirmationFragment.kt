/*
 * Shows the recharge confirmation screen as Compose content inside a fragment and passes Google
 * Pay results to ConfirmRechargeViewModel. The view model factory is taken from the injector on
 * attach. The content then collects the view state, shows a generic error snackbar for error
 * effects, and refreshes the view state once on entering composition. Payment results arrive
 * through PaymentResultListener and go to the view model, whose new state flows back into the
 * content.
 */
package app.analytics.authentication

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import theme.AppTheme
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
import app.ui.feedback.ResultStatus
import app.ui.feedback.SnackbarDelegate
import viewmodel.ViewModelFactory
import injection.Injector
import kotlinx.coroutines.launch
import mvi.CollectEffect
import app.googlepay.GPayResult
import app.googlepay.PaymentResultListener

class RechargeConfirmationFragment : Fragment(), PaymentResultListener {

    /**
     * Set in onAttach; the lazy viewModels delegate reads it on first access to viewModel, so
     * viewModel must not be touched before attach.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: ConfirmRechargeViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = Injector.from(this).viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the content is
            // torn down with the view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val viewState by viewModel.viewState.collectAsStateWithLifecycle()
                val snackbarHostState = remember { SnackbarHostState() }
                val snackbarDelegate = remember { SnackbarDelegate() }
                // These setters run on every recomposition, but always receive the same remembered
                // host state and the scope kept by rememberCoroutineScope.
                snackbarDelegate.setHostState(snackbarHostState)
                snackbarDelegate.setScope(rememberCoroutineScope())

                val scope = rememberCoroutineScope()
                viewModel.events.CollectEffect {
                    when (it) {
                        is AuthenticationEffect.ShowErrorToast -> scope.launch {
                            snackbarDelegate.show(
                                ResultStatus.ERROR,
                                resources.getString(R.string.error_generic_message_short),
                            )
                        }
                    }
                }

                AppTheme(
                    isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled),
                ) {
                    // Keyed on Unit, so the refresh runs once per composition, not on each
                    // recomposition.
                    LaunchedEffect(Unit) {
                        viewModel.refreshViewState()
                    }
                    RechargeConfirmationContent(
                        fragment = this@RechargeConfirmationFragment,
                        snackBarDelegate = snackbarDelegate,
                        viewState = viewState,
                    )
                }
            }
        }
    }

    override fun onPaymentResult(result: GPayResult) {
        viewModel.onRechargeResult(result)
    }
}
