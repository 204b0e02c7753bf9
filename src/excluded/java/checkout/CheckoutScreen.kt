/*
 * Builds the checkout screen from one CheckoutState snapshot by filling the two slots of
 * CheckoutLayout. The top slot holds an error, loading or product list view, chosen by the runtime
 * type of checkoutState.content. The bottom slot holds the checkout bar, or a spacer when the bar
 * is hidden, followed by the button row. Every user action and every measured height goes out
 * through callbacks, so the caller owns all state changes. Top error and loading heights go to
 * onTopPartHeightChanged, while the product list reports its own sizes through
 * productListHeightUpdated.
 */
package checkout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import checkout.compose.CheckoutBar
import checkout.compose.CheckoutBarState
import checkout.compose.CheckoutButtonsLine
import checkout.compose.CheckoutProduct
import checkout.compose.ScrollEvent
import checkout.products.compose.CheckoutProductList
import checkout.products.compose.ErrorScreen
import checkout.products.compose.LoadingScreen
import tooltip.TooltipState
import ui.Divider

/**
 * Stateless apart from tooltipState, which defaults to a remembered TooltipState. That default
 * survives recomposition but belongs to this call site unless the caller passes its own instance.
 */
@Composable
fun CheckoutScreen(
    modifier: Modifier = Modifier,
    checkoutState: CheckoutState,
    onContentScrollAvailable: (ScrollEvent) -> Unit,
    onPaymentMethodClicked: () -> Unit,
    onWorkProfileModeChanged: (isWorkProfileEnabled: Boolean) -> Unit,
    onPrimaryButtonClick: (PrimaryActionMode) -> Unit,
    onReserveButtonClick: () -> Unit,
    onTopPartHeightChanged: (Int) -> Unit,
    onBottomPartHeightChanged: (Int) -> Unit,
    productListHeightUpdated: (fullHeight: Int, heights: List<Int>, topSpacing: Int, productSpacing: Int, selectedIndex: Int) -> Unit,
    productListMaxHeightProvider: () -> Int,
    onProductSelected: (CheckoutProduct) -> Unit,
    onAuctionAmountChanged: (String, Long) -> Unit,
    tooltipState: TooltipState = remember { TooltipState() },
    onTooltipDismiss: () -> Unit,
    onWaitingTimeDismiss: () -> Unit,
    onAcceptPermissionWaitingTime: () -> Unit,
) {
    // The error and loading views use wrapContentHeight with unbounded = true, so they measure at
    // their natural height even when the constraints are smaller, and that height is what
    // onTopPartHeightChanged receives. The content list has no onSizeChanged here. Products are
    // enabled only when primary actions are enabled and no primary action is loading.
    CheckoutLayout(
        modifier = modifier,
        onBottomPartHeightChanged = onBottomPartHeightChanged,
        topContent = {
            when (val content = checkoutState.content) {
                is ProductsUiState.ErrorState ->
                    ErrorScreen(
                        modifier = Modifier
                            .testTag("co_error_screen")
                            .fillMaxWidth()
                            .wrapContentHeight(align = Alignment.Top, unbounded = true)
                            .onSizeChanged { onTopPartHeightChanged(it.height) },
                        iconUrl = content.iconUrl,
                        title = content.title,
                        subtitle = content.subtitle,
                    )

                is ProductsUiState.LoadingState ->
                    LoadingScreen(
                        modifier = Modifier
                            .testTag("co_loading_screen")
                            .fillMaxWidth()
                            .wrapContentHeight(align = Alignment.Top, unbounded = true)
                            .onSizeChanged { onTopPartHeightChanged(it.height) },
                    )

                is ProductsUiState.ContentState ->
                    CheckoutProductList(
                        modifier = Modifier
                            .testTag("co_content_screen")
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        productList = content.products,
                        productsEnabled = checkoutState.primaryActionsEnabled && !checkoutState.primaryActionLoading,
                        selectedProductId = content.selectedProductId,
                        onScrollAvailable = onContentScrollAvailable,
                        productListMaxHeightProvider = productListMaxHeightProvider,
                        productListHeightUpdated = productListHeightUpdated,
                        onProductSelected = onProductSelected,
                        onAuctionAmountChanged = onAuctionAmountChanged,
                        showWaitingTimeDialog = checkoutState.showWaitingTimeDialog,
                        remainingTimeMinutes = checkoutState.remainingTimeMinutes,
                        hasToAskForPermissionsOnWaitingTimeDialog = checkoutState.hasToAskForPermissionsOnWaitingTimeDialog,
                        dismissWaitingTimeDialog = onWaitingTimeDismiss,
                        acceptWaitingTime = onAcceptPermissionWaitingTime,
                    )
            }
        },
        bottomContent = {
            if (checkoutState.showCheckoutBar) {
                // The divider is drawn only when there is a payment state or the work profile
                // toggle is available. Otherwise the bar sits directly under the top content.
                if (checkoutState.paymentState != null || checkoutState.isWorkProfileAvailable) {
                    Divider()
                }
                // In isCheckoutBarEnabled, && binds tighter than ||, so the expression reads
                // (primaryActionsEnabled && !primaryActionLoading) || content is ErrorState. For
                // example, with primaryActionsEnabled = false and an error on screen, the bar is
                // still enabled.
                CheckoutBar(
                    modifier = Modifier
                        .testTag("co_bar")
                        .fillMaxWidth(),
                    state = CheckoutBarState(
                        loading = checkoutState.paymentsBarLoading,
                        isCheckoutBarEnabled = checkoutState.primaryActionsEnabled && !checkoutState.primaryActionLoading || checkoutState.content is ProductsUiState.ErrorState,
                        isWorkProfileAvailable = checkoutState.isWorkProfileAvailable,
                        isWorkProfileEnabled = checkoutState.isWorkProfileEnabled,
                        paymentState = checkoutState.paymentState,
                        creditState = checkoutState.creditState,
                        ralnoRioText = checkoutState.ralnoRioText,
                    ),
                    tooltipState = tooltipState,
                    onPaymentMethodClicked = onPaymentMethodClicked,
                    onWorkProfileModeChanged = onWorkProfileModeChanged,
                    onTooltipDismiss = onTooltipDismiss,
                )
            } else {
                // With the bar hidden, a 16dp spacer keeps the button row apart from the top
                // content. The primary button is enabled only when primary actions are enabled,
                // content is not loading, and primaryButtonIsEnabled is true. It does not check
                // primaryActionLoading and shows that state as primaryButtonLoading instead. The
                // click lambda passes checkoutState.primaryAction from the state of this
                // composition.
                Spacer(Modifier.height(16.dp))
            }

            CheckoutButtonsLine(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                primaryButton = checkoutState.primaryButtonText,
                primaryButtonLoading = checkoutState.primaryActionLoading,
                primaryButtonIsEnabled = checkoutState.primaryActionsEnabled &&
                    checkoutState.content !is ProductsUiState.LoadingState &&
                    checkoutState.primaryButtonIsEnabled,
                reserveState = checkoutState.reserveState,
                onPrimaryButtonClick = { onPrimaryButtonClick(checkoutState.primaryAction) },
                onReserveButtonClick = onReserveButtonClick,
            )
        },
    )
}
