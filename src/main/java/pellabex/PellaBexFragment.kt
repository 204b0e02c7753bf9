/*
 * Hosts a Compose payment screen inside a fragment. onCreateView builds a ComposeView whose
 * content collects the presenter's view state and events, drives a modal bottom sheet from those
 * events, and forwards each UI callback to the presenter through private extension helpers. The
 * presenter is created lazily through a factory that onAttach obtains from the injector, so
 * viewModel must not be read before onAttach. Each time the view lifecycle reaches ON_RESUME, the
 * presenter's onViewCreated is called again.
 */
package pellabex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solvovo.passenger.android.R
import mvi.CollectEffect
import injection.Injector
import viewmodel.ViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import recharge.RechargeOption
import theme.AppTheme

class PellaBexFragment : Fragment() {
    private companion object {
        /**
         * show and hide are suspend animations, so they run in the remembered composition scope
         * and are cancelled if that composition leaves.
         */
        fun PellaBexFragment.handleSheetAction(
            coroutineScope: CoroutineScope,
            sheetState: ModalBottomSheetState,
            action: PaymentMethodListAction,
        ) = when (action) {
            is PaymentMethodListAction.ShowPaymentMethodList -> coroutineScope.launch { sheetState.show() }
            is PaymentMethodListAction.HidePaymentMethodList -> coroutineScope.launch { sheetState.hide() }
        }

        fun PellaBexFragment.onBackClick() = viewModel.openSupport()

        /**
         * Reads tosUrl and gPayGatewayConfig from state at click time, so the values passed are
         * the latest ones and not those from when the lambda was built.
         */
        fun PellaBexFragment.onConfirmClick(state: State<PellaBexState>, rechargeOption: RechargeOption) =
            viewModel.submitRechargeOption(
                rechargeOption,
                state.value.tosUrl,
                state.value.gPayGatewayConfig,
            )

        fun PellaBexFragment.onDismissClick() = viewModel.goBack()

        fun PellaBexFragment.onCloseClick() = viewModel.close()

        fun PellaBexFragment.selectAmount(paymentMethod: PaymentMethodUiModel) {
            viewModel.onPaymentMethodSelected(paymentMethod)
        }

        fun PellaBexFragment.selectOption(rechargeOption: RechargeOption) {
            viewModel.onRechargeOptionSelected(rechargeOption)
        }

        fun PellaBexFragment.onInfoClick() = viewModel.trackPaymentSelection()

        /**
         * Reading value during composition subscribes the caller, so PellaBexContent recomposes on
         * each new view state.
         */
        fun State<PellaBexState>.readState() = value
    }

    /**
     * Returns the latest lifecycle event emitted by [owner], starting with [Lifecycle.Event.ON_ANY].
     */
    @Composable
    fun rememberLifecycleEvent(owner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
        // ON_ANY stands for "no event yet". Once the observer is added, the lifecycle replays
        // events up to its current state, so an already resumed owner moves this value to
        // ON_RESUME right away.
        val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
        // Keyed on owner: if the owner changes, the old observer is removed before one is added to
        // the new owner.
        DisposableEffect(owner) {
            val listener = LifecycleEventObserver { _, event ->
                state.value = event
            }
            owner.lifecycle.addObserver(listener)
            onDispose {
                owner.lifecycle.removeObserver(listener)
            }
        }
        return state.value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the fragment's view lifecycle, so the composition is dropped with the
        // view rather than with the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val coroutineScope = rememberCoroutineScope()
            // skipHalfExpanded together with rejecting HalfExpanded leaves the sheet only Hidden
            // or Expanded.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
                skipHalfExpanded = true,
            )

            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Collection pauses while the lifecycle is below STARTED and resumes with the
                // latest value.
                val state = viewModel.viewState.collectAsStateWithLifecycle()

                viewModel.events.CollectEffect {
                    handleSheetAction(coroutineScope, sheetState, it)
                }

                val lifecycleEvent = rememberLifecycleEvent()
                // Restarts on every new event, but only ON_RESUME acts. Resume, pause and resume
                // again calls onViewCreated twice.
                LaunchedEffect(lifecycleEvent) {
                    if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                        viewModel.onViewCreated()
                    }
                }

                PellaBexScreen.PellaBexContent(
                    state = state.readState(),
                    sheetState = sheetState,
                    onConfirmClick = { onConfirmClick(state, it) },
                    onDismissClick = { onDismissClick() },
                    onBackClick = { onBackClick() },
                    onInfoClick = { onInfoClick() },
                    onOptionSelected = { selectOption(it) },
                    onPaymentMethodSelected = { selectAmount(it) },
                    onCloseClick = { onCloseClick() },
                )
            }
        }
    }

    /**
     * Assigned in onAttach. Reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModelFactory: ViewModelFactory
    /**
     * viewModels is lazy, so the factory is first read when setContent's composition touches
     * viewModel, which is after onAttach.
     */
    private val viewModel: PellaBexPresenter by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModelFactory = Injector.from(this).viewModelFactory()
    }
}
