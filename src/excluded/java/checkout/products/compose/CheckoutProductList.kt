/*
 * Shows a scrollable list of checkout products with a divider above it, and a waiting-time dialog
 * below it when one is due. One remembered ScrollEvent ties the parts together: it is the
 * ProductListLayout state, it is handed once to the caller through onContentScrollAvailable, it
 * receives the column's measured height and it performs scrolls to items. Height reports from the
 * layout go to the caller with the selected product's index added, and that index may be -1. When
 * the column's height equals the caller's maximum, the list scrolls to the selected product.
 */
package checkout.products.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import checkout.compose.CheckoutProduct
import checkout.compose.ProductListLayout
import checkout.compose.ScrollEvent
import checkout.compose.checkoutProductItem
import app.compose.checkout.WaitingTimeDialog
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.ImmutableList
import ui.theme.AppTheme

@Composable
fun CheckoutProductList(
    modifier: Modifier = Modifier,
    selectedProductId: String,
    enabled: Boolean,
    products: ImmutableList<CheckoutProduct>,
    onContentScrollAvailable: (ScrollEvent) -> Unit,
    productListMaxHeightProvider: () -> Int,
    productListHeightUpdated: (
        totalHeight: Int,
        childrenHeights: List<Int>,
        titleHeight: Int,
        controlContainerHeight: Int,
        selectedProductIndex: Int,
    ) -> Unit,
    onProductSelected: (CheckoutProduct) -> Unit,
    onAuctionAmountChanged: (String, Long) -> Unit,
    hasWaitingTime: Boolean,
    waitingTimeMillis: Long,
    waitingTimeEnabled: Boolean,
    onDismissWaitingTime: () -> Unit,
    onAcceptPermissionWaitingTime: () -> Unit,
) {
    // indexOfFirst yields -1 when no product has this id. The lookup reruns only when the id or
    // the product list changes.
    val selectedProductIndex = remember(selectedProductId, products) {
        products.indexOfFirst {
            it.id == selectedProductId
        }
    }

    val scope = rememberCoroutineScope()
    val scrollEvent = remember { ScrollEvent() }
    // Keyed on selectedProductIndex so that each report carries the current index.
    // productListHeightUpdated is not a key, so a new callback from the caller is picked up only
    // after the index changes.
    val onHeightChanged = remember(selectedProductIndex) {
        { totalHeight: Int,
          childrenHeights: List<Int>,
          titleHeight: Int,
          controlContainerHeight: Int ->
            productListHeightUpdated(
                totalHeight,
                childrenHeights,
                titleHeight,
                controlContainerHeight,
                selectedProductIndex,
            )
        }
    }

    // The maximum is read from the provider at every resize rather than captured. For example,
    // with a maximum of 600 px, a height of 600 scrolls to the selected item, while 599 only
    // records the height.
    val onSizeChanged = remember(selectedProductIndex) {
        { size: IntSize ->
            val maxHeightPx: Int = productListMaxHeightProvider()
            // The height is recorded on every resize, before the maximum is compared.
            scrollEvent.updateHeight(size.height)
            if (size.height == maxHeightPx) {
                scope.launch {
                    scrollEvent.scrollToItem(selectedProductIndex)
                }
            }
            // The explicit Unit makes the lambda's result type match what onSizeChanged expects.
            Unit
        }
    }

    // The key is the remembered ScrollEvent, which never changes, so the caller receives it once
    // each time this composable enters composition.
    LaunchedEffect(scrollEvent) {
        onContentScrollAvailable(scrollEvent)
    }

    // The index comes from the item's position in products. Expanding the third product scrolls to
    // index 2.
    val onWaitClick = remember {
        { index: Int ->
            scope.launch {
                scrollEvent.scrollToItem(index)
            }
        }
    }

    val backgroundColor = AppTheme.colors.background
    val lineColor = AppTheme.colors.divider
    // The divider is only drawn while the list content is scrolled
    val appliedDividerColor = remember {
        // The colour is read inside drawBehind below, so a change in scroll state reaches the
        // divider through the draw phase.
        derivedStateOf {
            if (scrollEvent.isScrolled) {
                lineColor
            } else {
                Color.Transparent
            }
        }
    }

    // Rebuilt when enabled changes. Nothing is set when enabled is true, and the list is marked
    // disabled only when it is false.
    val semantics = remember(enabled) {
        { semanticsPropertyReceiver: SemanticsPropertyReceiver ->
            if (!enabled) {
                semanticsPropertyReceiver.disabled()
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .onSizeChanged(onSizeChanged),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .drawBehind { drawRect(appliedDividerColor.value) },
        )

        ProductListLayout(
            modifier = Modifier
                .semantics(properties = semantics)
                .testTag("co_product_list")
                .padding(horizontal = 16.dp),
            state = scrollEvent,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(
                top = 8.dp, bottom = 16.dp,
            ),
            onHeightChanged = onHeightChanged,
        ) {
            // Selection compares ids, so products that share the selected id are all marked
            // selected. hasMultipleProducts is true only for two or more products.
            products.forEachIndexed { index, item ->
                checkoutProductItem(
                    product = item,
                    isSelected = item.id == selectedProductId,
                    hasMultipleProducts = products.size > 1,
                    enabled = enabled,
                    onProductClick = { onProductSelected(item) },
                    onExpand = { onWaitClick(index) },
                    onAuctionAmountChanged = onAuctionAmountChanged,
                )
            }
        }

        // Both conditions must hold, so a zero or negative time hides the dialog even when
        // hasWaitingTime is true. Dismiss and close both call onDismissWaitingTime.
        if (waitingTimeMillis > 0 && hasWaitingTime) {
            WaitingTimeDialog(
                waitingTimeMillis = waitingTimeMillis,
                waitingTimeEnabled = waitingTimeEnabled,
                onDismiss = onDismissWaitingTime,
                onAcceptPermission = onAcceptPermissionWaitingTime,
                onClose = onDismissWaitingTime,
            )
        }
    }
}
