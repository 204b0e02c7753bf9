package pellabex

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import recharge.RechargeOption

/** The recharge options screen as the fragment hands it its state and callbacks. */
object PellaBexScreen {
    /**
     * Back leaves the options, the info icon opens the wallet's help, the way to pay opens the
     * methods' sheet and adding a method goes to the payment screen.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun PellaBexContent(
        state: PellaBexState,
        sheetState: ModalBottomSheetState,
        onConfirmClick: (RechargeOption) -> Unit,
        onDismissClick: () -> Unit,
        onBackClick: () -> Unit,
        onInfoClick: () -> Unit,
        onOptionSelected: (RechargeOption) -> Unit,
        onPaymentMethodSelected: (PaymentMethodUiModel) -> Unit,
        onCloseClick: () -> Unit,
    ) = PellaBexScreen(
        pellaBexState = state,
        paymentMethodBottomSheetState = sheetState,
        onContinueClicked = onConfirmClick,
        onBackClicked = onDismissClick,
        onInfoClicked = onBackClick,
        onSelectedPaymentMethodClicked = onInfoClick,
        onRechargeOptionClicked = onOptionSelected,
        onPaymentMethodClicked = onPaymentMethodSelected,
        onAddPaymentMethodClicked = onCloseClick,
    )
}
