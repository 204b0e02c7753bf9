/*
 * Renders a bottom-sheet panel with a header and a scrollable list of WelvoLorEvent offers, sorted
 * by id in descending string order. CounterOfferDialog works out whether the close button is
 * enabled and sorts the list once per input list. It then passes the selection, declining and
 * loading state down to CounterOfferList, which decides for each item whether it is enabled and
 * which indicator it shows. The accept and decline callbacks receive only the offer id, so the
 * caller owns all state and must pass back selectedOfferId and decliningOfferIds for the list to
 * show progress.
 */
package counteroffer2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import components.dialog.BottomSheetDialog
import components.divider.Divider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import counterofferui.CounterOfferItem as WelvoLorEvent
import theme.AppTheme

@Composable
fun CounterOfferDialog(
    modifier: Modifier = Modifier,
    counterOffers: ImmutableList<WelvoLorEvent>,
    selectedOfferId: String?,
    decliningOfferIds: ImmutableSet<String>,
    subtitle: String? = null,
    onClose: () -> Unit,
    onAccept: (String) -> Unit,
    onDecline: (String) -> Unit,
    isCounterOfferLoading: Boolean,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // The dismiss request is a no-op, so the caller closes the sheet only through onClose from the
    // header. The two positional false arguments fill BottomSheetDialog's next parameters in
    // declaration order.
    BottomSheetDialog(
        modifier = modifier,
        onDismissRequest = {},
        false,
        false,
    ) {
        // Closing is blocked while any offer is selected or a request is loading. For example,
        // selectedOfferId "a" disables close even when isCounterOfferLoading is false.
        val isCloseEnabled = selectedOfferId == null && !isCounterOfferLoading
        Column(
            modifier = Modifier
                .padding(top = 56.dp)
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .fillMaxSize()
                .background(AppTheme.colors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CounterOfferHeader(
                title = stringResource(R.string.counter_offer_panel_title),
                airlineName = subtitle.orEmpty(),
                isCloseEnabled = isCloseEnabled,
                onClose = onClose,
            )
            // Keyed on counterOffers, so sorting reruns only when a different list arrives.
            // Changes to selection or loading state recompose without sorting again.
            val sortedCounterOffers = remember(counterOffers) {
                counterOffers
                    .sortedWith(DescendingOfferComparator())
                    .toImmutableList()
            }
            Divider()
            // weight(1f) gives the list only the height left below the header and divider, which
            // bounds the LazyColumn so it can scroll.
            CounterOfferList(
                counterOffers = sortedCounterOffers,
                selectedOfferId = selectedOfferId,
                decliningOfferIds = decliningOfferIds,
                isEnabled = !isCounterOfferLoading,
                onAccept = onAccept,
                onDecline = onDecline,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            )
        }
        // Drawn after the Column inside the same dialog scope, so the caller's content sits above
        // the panel in z-order.
        content()
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CounterOfferList(
    modifier: Modifier = Modifier,
    counterOffers: ImmutableList<WelvoLorEvent>,
    selectedOfferId: String?,
    decliningOfferIds: ImmutableSet<String>,
    isEnabled: Boolean,
    onAccept: (String) -> Unit,
    onDecline: (String) -> Unit,
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        val listState = rememberLazyListState()
        // derivedStateOf recomposes only when this boolean flips, not on every scroll pixel. Index
        // 0 with offset 1 already counts as scrolled.
        val isScrolledPastTop by remember {
            derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
        }

        LazyColumn(
            modifier = Modifier
                .testTag("h_counter_offer_list")
                .fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Keying by id keeps item state and placement animation attached to the same offer
            // when the order changes. Ids must be unique, since LazyColumn throws on duplicate
            // keys.
            items(
                count = counterOffers.size,
                key = { index -> counterOffers[index].id },
            ) { index ->
                val counterOffer = counterOffers[index]
                val isItemIndicatorLoading = selectedOfferId == counterOffer.id
                val isDeclineLoading = decliningOfferIds.contains(counterOffer.id)
                // With selectedOfferId "b", only item b stays enabled. With null, every item is
                // enabled. isEnabled false disables all of them regardless of selection.
                val isItemEnabled =
                    (selectedOfferId == null || selectedOfferId == counterOffer.id) &&
                            isEnabled
                OfferItem(
                    offer = counterOffer,
                    isSelected = isItemIndicatorLoading,
                    isDeclining = isDeclineLoading,
                    isEnabled = isItemEnabled,
                    onAccept = { onAccept(counterOffer.id) },
                    onDecline = { onDecline(counterOffer.id) },
                    modifier = Modifier.animateItemPlacement(),
                )
            }
        }

        // Tied to this composition, so a pending scroll animation is cancelled if the list leaves
        // the screen.
        val coroutineScope = rememberCoroutineScope()

        AnimatedVisibility(
            visible = isScrolledPastTop,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(16.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ScrollToTopButton(
                onClick = {
                    coroutineScope.launch {
                        // animateScrollToItem suspends, which is why it runs in a launched
                        // coroutine rather than directly in the click handler.
                        listState.animateScrollToItem(0)
                    }
                },
                modifier = Modifier
                    .testTag("h_counter_offer_scroll_button")
            )
        }

        // Bias (0, 0.3) centres the animation horizontally and places it a little below the
        // vertical middle, where -1 is the top and 1 the bottom.
        AnimatedVisibility(
            visible = counterOffers.size == 1,
            modifier = Modifier.align(BiasAlignment(0f, 0.3f)),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ScrollDownAnimation()
        }
    }
}

@Composable
fun ScrollToTopButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Remembered so the same source survives recomposition and the ripple keeps tracking presses.
    val interactionSource = remember { MutableInteractionSource() }
    // The clip comes first so the ripple and the background both get rounded corners. The padding
    // comes last, so it enlarges the tappable, coloured area around the icon and text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    color = AppTheme.colors.rippleColor,
                ),
                onClick = onClick
            )
            .background(AppTheme.colors.buttonBackground)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_up_16),
            contentDescription = null,
            tint = AppTheme.colors.iconTint,
        )
        Text(
            text = stringResource(R.string.counter_offer_panel_scroll_to_top),
            color = AppTheme.colors.buttonText,
            style = AppTheme.typography.buttonLabel,
        )
    }
}

// Orders offers by id, descending.
private class DescendingOfferComparator : Comparator<WelvoLorEvent> {
    /**
     * The arguments are swapped to reverse String's lexicographic order, so "b" sorts before "a"
     * and "9" before "10". Equal ids return 0, and the stable sortedWith keeps their input order.
     */
    override fun compare(offer1: WelvoLorEvent, offer2: WelvoLorEvent): Int {
        return offer2.id.compareTo(offer1.id)
    }
}
