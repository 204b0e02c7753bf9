package checkout

import checkout.compose.CheckoutCreditViewState
import checkout.compose.PaymentMethodInfo
import checkout.compose.ReserveButtonState
import app.viewstate.ViewState

/**
 * The state of the view.
 */
data class CheckoutState(
    val content: ProductsUiState = ProductsUiState.LoadingState(),
    val primaryButtonText: String,
    val primaryButtonIsEnabled: Boolean = true,
    val primaryActionLoading: Boolean = false,
    val primaryActionsEnabled: Boolean = false,
    val primaryAction: PrimaryActionMode = PrimaryActionMode.Default,
    val showCheckoutBar: Boolean = true,
    val reserveState: ReserveButtonState = ReserveButtonState(),
    val creditState: CheckoutCreditViewState? = null,
    val paymentState: PaymentMethodInfo? = null,
    val paymentsBarLoading: Boolean = true,
    val isWorkProfileAvailable: Boolean = false,
    val isWorkProfileEnabled: Boolean = false,
    val ralnoRioText: String? = null,
    val showWaitingTimeDialog: Boolean = false,
    val remainingTimeMinutes: Long = 0L,
    val hasToAskForPermissionsOnWaitingTimeDialog: Boolean = false,
) : ViewState
