/*
 * A Compose checkout screen built from a single CheckoutV4State value. CheckoutV4Screen stacks a
 * toolbar, a scrollable body and a bottom primary-action bar, then layers at most one dialog on
 * top. The body holds an optional work profile selector, the payment section, and then either an
 * error, the product list or loading placeholders. The helper composables check the same flags
 * (isIdle, the loading flags, primaryActionLoading) to choose between placeholder and content and
 * to disable input while the primary action runs. User actions go out through callbacks, except a
 * tapped price-breakdown item, which is kept in local state to drive a bottom sheet.
 */
package checkout2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.compose.checkout.RouteDialog
import app.compose.checkout.WaitingTimeDialog
import app.theme.AppTheme
import app.toolbar.Toolbar
import app.ui.placeholder.Placeholder
import app.presentation.workprofile.WorkProfileSelector
import app.presentation.workprofile.PaymentsAndWorkProfileBar
import checkout.products.compose.ErrorScreen
import com.solvovo.passenger.android.R
import components.banner.Banner
import components.dialog.DialogAction
import components.dialog.VerticalBottomSheetDialog
import components.divider.Divider
import components.payment.PaymentMethod
import components.payment.PaymentOptionsList
import components.price.PriceBreakdownDialog
import components.price.PriceBreakdownItem
import kotlinx.collections.immutable.toImmutableList
import ui.checkout.AuctionProduct
import ui.checkout.CheckoutProduct
import ui.checkout.Product
import ui.checkout.ProductPlaceholder
import ui.checkout.SectionDivider
import util.singletonImmutableList

/**
 * Skeleton shown while products or payment options load: a title-sized bar, a section divider and
 * two product placeholders, spaced to match the real product section.
 */
@Composable
fun CheckoutLoadingState(modifier: Modifier = Modifier,) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(24.dp))
        Placeholder(
            width = 176.dp,
            height = 16.dp,
        )
        Spacer(Modifier.height(24.dp))
        SectionDivider()
        Spacer(Modifier.height(8.dp))
        ProductPlaceholder()
        Spacer(Modifier.height(8.dp))
        ProductPlaceholder()
    }
}

/**
 * Has three outcomes. While idle or while payment options load, it shows a payment placeholder.
 * Once loaded, it shows the option list when there is one and no error, otherwise a single payment
 * method row when paymentState exists. If neither is available it shows nothing, not even the
 * divider.
 */
@Composable
fun ColumnScope.CheckoutPaymentSection(
    state: CheckoutV4State,
    onAddPMClick: () -> Unit,
    onPaymentOptionSelect: (paymentMethodId: String) -> Unit,
) {
    if (state.isIdle.not() && state.isPaymentOptionLoading.not()) {
        // An error hides the option list, but the single payment method row can still appear under
        // an error when paymentState is set.
        if (state.paymentOptionUIState != null && state.error == null) {
            Spacer(Modifier.height(8.dp))
            PaymentOptionsList(
                modifier = Modifier.testTag("cv4_payment_method_options")
                    .padding(horizontal = 8.dp),
                state = state.paymentOptionUIState,
                onPaymentOptionSelect = onPaymentOptionSelect,
                onAddPaymentMethodClick = onAddPMClick,
            )
            Spacer(Modifier.height(16.dp))
            Divider(
                color = AppTheme.colors.divider,
                thickness = 8.dp
            )
        } else if (state.paymentState != null) {
            // The row is disabled while the primary action loads and shows a validation message
            // when payment isn't ready. A tap goes to the add-payment-method callback, whatever
            // the row's title.
            PaymentMethod(
                modifier = Modifier.testTag("cv4_payment_method").padding(horizontal = 16.dp),
                title = state.paymentState.title,
                creditLabel = if (state.creditViewState?.isEnabled == true) {
                    // The credit label and the credit warning below exclude each other: enabled
                    // credit gives the label, and a credit amount with credit not enabled gives
                    // the warning.
                    stringResource(R.string.credit_title)
                } else {
                    null
                },
                subtitle = state.paymentState.subtitle ?: "",
                isEnabled = state.primaryActionLoading.not(),
                // The credit amount is only shown as a warning while credit can't be used
                warningMessage = state.creditViewState?.amount
                    ?.takeUnless { state.creditViewState?.isEnabled == true }
                    ?.let { amount -> stringResource(R.string.credit_checkout_disabled_banner, amount) },
                subtitleColor = AppTheme.colors.secondaryText,
                showValidationMessage = state.paymentState.isPaymentReady.not(),
                isClickable = state.paymentState.isEnabled,
                onClick = onAddPMClick,
            )
            Spacer(Modifier.height(16.dp))
            Divider(
                color = AppTheme.colors.divider,
                thickness = 8.dp
            )
        }
    } else {
        PaymentMethod(
            modifier = Modifier.testTag("cv4_payment_method_placeholder")
                .padding(horizontal = 16.dp),
            showPlaceHolder = true,
        )
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Lists the products under a title, with an optional banner first. Every product is disabled while
 * the primary action loads.
 */
@Composable
fun CheckoutProductsSection(
    modifier: Modifier = Modifier,
    state: CheckoutV4State,
    onProductSelect: (product: Product?) -> Unit,
    onBannerActionClick: () -> Unit,
    onAuctionAmountChange: (productId: String, bid: Long) -> Unit,
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(24.dp))
        Text(
            text = state.productListTitle,
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.title,
        )
        Spacer(Modifier.height(16.dp))
        if (state.banner != null) {
            // The whole rounded banner is one click target that fires onBannerActionClick, rather
            // than a separate button inside it.
            Banner(
                modifier = Modifier.testTag("cv4_banner_container").clip(
                    shape = RoundedCornerShape(8.dp)
                ).clickable(onClick = onBannerActionClick),
                data = state.banner,
            )
            Spacer(Modifier.height(16.dp))
        }
        // A product with a non-null belbeRexListener is drawn as an AuctionProduct that can report
        // bid changes; any other product is a plain CheckoutProduct. isSelectable and isSelected
        // both get the same comparison with selectedProductId, so only the selected product is
        // marked selectable.
        state.products.forEach { product ->
            if (product.belbeRexListener != null) {
                // The click lambda is remembered with the callback and the product as keys, so
                // each recomposition reuses one instance until either key changes.
                AuctionProduct(
                    modifier = Modifier.testTag("cv4_auction_product"),
                    state = product,
                    belbeRexListener = product.belbeRexListener!!,
                    isSelectable = product.id == state.selectedProductId,
                    isSelected = product.id == state.selectedProductId,
                    isEnabled = state.primaryActionLoading.not(),
                    onAmountChange = onAuctionAmountChange,
                    onClick = remember(onProductSelect, product) {
                        {
                            onProductSelect(product)
                        }
                    },
                )
            } else {
                CheckoutProduct(
                    modifier = Modifier.testTag("cv4_product"),
                    state = product,
                    isSelectable = product.id == state.selectedProductId,
                    isSelected = product.id == state.selectedProductId,
                    isEnabled = state.primaryActionLoading.not(),
                    onClick = remember(onProductSelect, product) {
                        {
                            onProductSelect(product)
                        }
                    }
                )
            }
            Spacer(Modifier.height(8.dp))
        }
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * When enabled is false, both the back button and the route action ignore taps. The parent passes
 * false while the primary action loads, which blocks leaving or editing the route mid-request.
 */
@Composable
fun CheckoutToolbar(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onRouteButtonClick: () -> Unit,
    enabled: Boolean,
) {
    // The route action is a text label in a circle-clipped Box with its own ripple and interaction
    // source, padded so the ripple circle extends past the text.
    Toolbar(
        modifier = modifier.fillMaxWidth(),
        title = stringResource(R.string.checkout_toolbar_title),
        typography = AppTheme.typography.title,
        elevation = 0.dp,
        backgroundColor = AppTheme.colors.background,
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.testTag("safety_home_back_button"),
                enabled = enabled,
                content = { BackIcon() }
            )
        },
        actions = {
            Box(
                modifier = Modifier.padding(end = 8.dp).clip(CircleShape).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        color = AppTheme.colors.rippleColor,
                    ),
                    enabled = enabled,
                    onClick = onRouteButtonClick,
                ).padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.generic_route),
                    color = AppTheme.colors.toolbarText,
                    style = AppTheme.typography.toolbarTitle,
                )
            }
        }
    )
}

/**
 * Wires CheckoutV4State to the layout and the dialogs. Apart from scroll position and the tapped
 * breakdown item, every input is read from state, and every action goes out through the callbacks
 * given here.
 */
@Composable
fun CheckoutV4Screen(
    modifier: Modifier = Modifier,
    state: CheckoutV4State,
    onBackClick: () -> Unit,
    onRouteDialogDismiss: () -> Unit,
    onPriceBreakdownDialogDismiss: () -> Unit,
    onEditRouteClick: () -> Unit,
    onRouteButtonClick: () -> Unit,
    onAddPMClick: () -> Unit,
    onWorkProfileChange: () -> Unit,
    onPaymentOptionSelect: (paymentMethodId: String) -> Unit,
    onPrimaryButtonClick: (action: CheckoutDestination) -> Unit,
    onTotalInfoClick: () -> Unit,
    onProductSelect: (product: Product?) -> Unit,
    onBannerActionClick: () -> Unit,
    onAuctionAmountChange: (productId: String, bid: Long) -> Unit,
    onDismissWaitingTimeDialog: () -> Unit,
    onAcceptNotificationPermission: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize().background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val productIdSelected = state.selectedProductId
        val areProductsLoading = state.areProductsLoading
        // Recomputed only when the selected id or the products-loading flag changes; other changes
        // to state.products between those keys keep the earlier result.
        val selectedProduct = remember(productIdSelected, areProductsLoading) {
            state.products.firstOrNull { product ->
                product.id == state.selectedProductId
            }
        }
        CheckoutToolbar(
            onBackClick = onBackClick,
            onRouteButtonClick = onRouteButtonClick,
            enabled = state.primaryActionLoading.not(),
        )
        val scrollState = rememberScrollState()
        val color = AppTheme.colors.surface
        // derivedStateOf turns scroll position into a colour that changes only when
        // canScrollBackward flips. The divider under the toolbar is therefore transparent at the
        // top and uses the surface colour once content sits under it. Readers recompose only on
        // that flip, not on every scrolled pixel.
        val topBarColor by remember {
            derivedStateOf {
                if (scrollState.canScrollBackward) {
                    color
                } else {
                    Color.Transparent
                }
            }
        }
        Divider(color = topBarColor)
        // weight(1f) makes the scrolling body take the height left between the toolbar and the
        // bottom bar.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(8.dp))
            // Both flags are required. The selector marks index 1 when the work profile is
            // enabled, and its onChange drops the index and reports only that a toggle happened.
            if (state.shouldShowWorkProfileModule && state.showPaymentsAndWorkProfileBar) {
                WorkProfileSelector(
                    modifier = Modifier.testTag("cv4_work_profile_toggle").padding(horizontal = 16.dp),
                    isLoading = state.isIdle || state.isPaymentOptionLoading,
                    isEnabled = state.primaryActionLoading.not(),
                    selectedIndex = if (state.isWorkProfileEnabled) 1 else 0,
                    onChange = remember(onWorkProfileChange) {
                        { index: Int -> onWorkProfileChange() }
                    },
                )
                Spacer(Modifier.height(8.dp))
            }
            if (state.showPaymentsAndWorkProfileBar) {
                CheckoutPaymentSection(
                    state = state,
                    onAddPMClick = onAddPMClick,
                    onPaymentOptionSelect = onPaymentOptionSelect,
                )
            }
            // Real content needs all three loads done: not idle, products loaded and payment
            // options loaded. If any one is still pending, placeholders show. When loaded, an
            // error takes the product list's place entirely.
            if (state.isIdle.not() && state.areProductsLoading.not() && state.isPaymentOptionLoading.not()) {
                if (state.error != null) {
                    ErrorScreen(
                        modifier = Modifier.testTag("cv4_error_container").fillMaxWidth()
                            .weight(1f),
                        image = state.error.image,
                        title = state.error.title,
                        message = state.error.subtitle,
                        verticalArrangement = Arrangement.Center,
                    )
                } else {
                    CheckoutProductsSection(
                        state = state,
                        onProductSelect = onProductSelect,
                        onBannerActionClick = onBannerActionClick,
                        onAuctionAmountChange = onAuctionAmountChange,
                    )
                }
            } else {
                CheckoutLoadingState(
                    modifier = Modifier.testTag("cv4_products_place_holder"),
                )
            }
        }
        // The bar subtitle prefers the selected product's name and falls back to its description;
        // it is hidden below while idle or while products load.
        val subtitle = selectedProduct?.name ?: selectedProduct?.description
        // The bar can be pressed only if primaryActionsEnabled is true, products aren't loading
        // and the screen isn't idle. For example, primaryActionsEnabled true with products still
        // loading gives a non-clickable bar with no subtitle and no badge.
        PaymentsAndWorkProfileBar(
            isClickable = state.primaryActionsEnabled && state.areProductsLoading.not() && state.isIdle.not(),
            isLoading = state.primaryActionLoading,
            title = state.primaryButtonText,
            subtitle = if (subtitle == null || state.isIdle
                || state.areProductsLoading
            ) {
                null
            } else {
                subtitle
            },
            customBadge = if (state.isIdle || state.areProductsLoading) {
                null
            } else {
                state.discountTag?.uppercase()
            },
            onClick = remember(state.primaryAction,) {
                {
                    onPrimaryButtonClick(state.primaryAction)
                }
            },
            onPriceInfoClick = onTotalInfoClick,
        )
    }
    // Holds the breakdown item tapped inside the price breakdown dialog; a non-null value opens
    // the bottom sheet further down.
    var breakDownItemDialogState by remember {
        mutableStateOf<PriceBreakdownItem?>(null)
    }
    // The three dialogs exclude each other, in priority order: route, then price breakdown, then
    // waiting time. Each needs the screen not to be idle. The route dialog also needs at least one
    // stop name, and the breakdown dialog needs at least one breakdown item.
    if (state.isIdle.not() && state.showRouteDialog && state.stopsName.isNotEmpty()) {
        RouteDialog(
            stopsName = state.stopsName,
            rider = state.rider,
            route = state.route,
            startAtHint = state.startAtHint,
            onDismissRequest = onRouteDialogDismiss,
            onEdit = onEditRouteClick,
        )
    } else if (state.isIdle.not() && state.showTotalBreakDownDialog && state.priceBreakDownSelected.isNotEmpty()) {
        // The selected item is split off as activeItem and the rest form the list. For example,
        // items A (selected), B and C give list [B, C] and activeItem A. If none is selected,
        // activeItem is null and all items are listed.
        PriceBreakdownDialog(
            onDismissRequest = onPriceBreakdownDialogDismiss,
            list = state.priceBreakDownSelected.filterNot { breakdownItem -> breakdownItem.isSelected }
                .toImmutableList(),
            onPriceBreakdownItemClick = remember {
                { item ->
                    breakDownItemDialogState = item
                }
            },
            activeItem = state.priceBreakDownSelected.firstOrNull { breakdownItem -> breakdownItem.isSelected },
        )
    } else if (state.isIdle.not() && state.showWaitingTimeDialog) {
        // Cancelling checkout and dismissing both call onDismissWaitingTimeDialog, so the caller
        // can't tell the two apart.
        WaitingTimeDialog(
            waitingTimeInMinutes = state.timeRemainingInMinutes,
            hasToAskForPermissions = state.hasToAskForPermissionsOnWaitingTimeDialog,
            onAllowPermissionsClick = onAcceptNotificationPermission,
            onDismissRequest = onDismissWaitingTimeDialog,
            onCancelCheckoutClick = onDismissWaitingTimeDialog,
        )
    }
    // This check sits outside the dialog chain above, so the sheet can open over the price
    // breakdown dialog. Closing the sheet, or choosing its single action labelled from
    // R.string.rating_as_understood, just clears the tapped item.
    if (breakDownItemDialogState != null) {
        VerticalBottomSheetDialog(
            onDismiss = remember {
                {
                    breakDownItemDialogState = null
                }
            },
            onItemSelected = remember {
                { tag ->
                    breakDownItemDialogState = null
                }
            },
            title = breakDownItemDialogState!!.title,
            message = breakDownItemDialogState!!.message,
            items = singletonImmutableList(
                DialogAction(
                    text = stringResource(R.string.rating_as_understood),
                )
            )
        )
    }
}
