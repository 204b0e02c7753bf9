/*
 * Hosts the onboarding payment-method screen in a Compose view driven by
 * OnboardingPaymentViewModel. The view model factory comes from the dependency component in
 * onAttach, and the view model is built lazily on first access inside the composition. The
 * composition collects the view state with lifecycle awareness, starts loading once, and sends Not
 * now, Continue and gateway taps back to the view model. Each resume asks the view model to check
 * for a finished payment flow.
 */
package app.payment.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import di.ComponentProvider
import viewmodel.ViewModelFactory
import theme.AppTheme

class NewUserOnboardingPaymentFragment : Fragment() {

    /**
     * The factory lambda runs only on first access, so viewModelFactory must already be set by
     * onAttach or the lateinit read throws.
     */
    private val viewModel: OnboardingPaymentViewModel by viewModels { viewModelFactory }

    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle owner is destroyed, so a
            // recreated view builds fresh content against the same view model.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                AppTheme {
                    val mvvmState by viewModel.viewState.collectAsStateWithLifecycle()

                    // Keyed on Unit, so initialize runs once per composition, and again when a
                    // recreated view composes anew.
                    LaunchedEffect(Unit) {
                        viewModel.initialize()
                    }
                    PaymentMethodsScreen(
                        mvvmState = mvvmState,
                        onNotNowClicked = { viewModel.onNotNowClicked() },
                        onContinueClicked = { viewModel.onContinueClicked() },
                        onGatewaySelected = { viewModel.onGatewaySelected(it) },
                    )
                }
            }
        }

        return composeView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, for example after the payment activity opened by
        // a gateway tap closes.
        viewModel.onScreenResumed()
    }
}
