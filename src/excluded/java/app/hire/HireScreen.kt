/*
 * Lays out the hire screen as a fixed top section above a scrollable lower section, both filled
 * from one HireViewState. The top section shows either the populated carousel and its progress
 * list or empty placeholders, plus an optional loyalty banner, and reports its measured height
 * through onFixedPartHeightUpdated. The lower section scrolls with the caller's ScrollState and
 * holds the cross-faded auction view, an optional advertisement, the stop list, payment details
 * and the carbon-neutral row. Auction and advertisement heights go out through their own
 * callbacks, and the clicks wired here are forwarded to caller lambdas, so the screen keeps only
 * remembered lambdas and interaction sources.
 */
package app.hire

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.solvovo.passenger.android.R

import auction.ui.AuctionBidButtonState
import auction.ui.AuctionFeedbackState
import auction.ui.HireAuctionView
import app.journey.stop.ServiceList
import app.ui.progress.CarouselItem
import app.ui.progress.CarouselList
import carousel.EmptyCarousel
import carousel.Carousel
import immutable.persistentListOf
import advertisement.Advertisement
import advertisement.AdvertisementView
import layout.onContentSizeChanged
import loyalty.compose.LoyaltyBanner
import payment.PaymentView
import payment.shouldShow
import carbonneutral.CarbonNeutralView
import divider.Divider

/**
 * Everything shown comes in as parameters, and the caller owns contentScrollState, so scroll
 * position survives as long as the caller keeps that state.
 */
@Composable
internal fun HireScreen(
    modifier: Modifier = Modifier,
    hireViewState: HireViewState,
    feedbackState: AuctionFeedbackState,
    auctionBidButtonState: AuctionBidButtonState,
    contentScrollState: ScrollState,
    onOriginDropOffClicked: () -> Unit,
    onAdvertisementClicked: (Advertisement) -> Unit,
    onCarbonNeutralClicked: () -> Unit,
    onAdHeightChanges: (Int) -> Unit,
    onAuctionHeightChanges: (Int) -> Unit,
    onFixedPartHeightUpdated: (Int) -> Unit,
    onLoyaltyBannerClicked: () -> Unit,
    onUpdateBidClicked: (Int, String?) -> Unit,
    onPriceInfoClick: (String?) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Keyed on the callback, so the size listener is rebuilt only when a different
        // onFixedPartHeightUpdated instance arrives, not on every recomposition.
        val onFixedPartSizeChanged = remember(onFixedPartHeightUpdated) {
            { size: IntSize -> reportFixedPartHeight(onFixedPartHeightUpdated, size) }
        }
        // Only the carousel and banner sit in this inner column, so the measured height covers
        // exactly the part that never scrolls.
        Column(
            modifier = Modifier.onContentSizeChanged(onFixedPartSizeChanged),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val carousel = hireViewState.carouselItem
            // A null carouselItem switches to placeholders, but both branches keep the same 16dp
            // spacers around the list, so the top section keeps the same structure either way.
            if (carousel != null) {
                Carousel(
                    modifier = Modifier.testTag(tag = "h_carousel_segmented"),
                    carousel
                )
                Spacer(modifier = Modifier.height(height = 16.dp))
                CarouselList(
                    items = hireViewState.progressStates,
                )
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                EmptyCarousel()
                Spacer(modifier = Modifier.height(height = 16.dp))
                CarouselList(
                    items = persistentListOf(CarouselItem.Empty)
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Only the flag decides visibility; the benefit is always PRIORITY_PASS here.
            if (hireViewState.showLoyaltyBanner) {
                LoyaltyBanner(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    benefit = LoyaltyBenefit.PRIORITY_PASS,
                    onClick = onLoyaltyBannerClicked,
                )
            }
        }
        // weight(1f) gives this column whatever height the fixed part leaves, which also gives
        // verticalScroll a bounded height to scroll within.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(contentScrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Same keyed remember as the fixed-part listener, so the auction size listener changes
            // only with onAuctionHeightChanges.
            val onAuctionSizeChanged = remember(onAuctionHeightChanges) {
                { size: IntSize -> reportAuctionHeight(onAuctionHeightChanges, size) }
            }
            // The size listener sits on the Crossfade container, so during a fade the reported
            // height spans both old and new content, and with null auctionInfo the content is
            // empty.
            Crossfade(
                targetState = hireViewState.auctionInfo,
                modifier = Modifier.onContentSizeChanged(onAuctionSizeChanged),
                label = ""
            ) { auctionModel ->
                if (auctionModel != null) {
                    // The limit and current-price messages are passed as resource ids, while the
                    // other texts are resolved to strings here.
                    HireAuctionView(
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                        auctionInfo = auctionModel,
                        feedbackState = feedbackState,
                        lowerLimitDescription = stringResource(id = R.string.auction_view_feedback_lower_current_limit),
                        upperLimitDescription = stringResource(id = R.string.auction_view_feedback_upper_limit),
                        errorDescription = stringResource(id = R.string.auction_view_feedback_error),
                        limitFeedbackMessageRes = R.string.auction_view_feedback_minimun_price,
                        currentPriceFeedbackMessageRes = R.string.auction_view_feedback_current_price,
                        confirmNewOfferLabel = stringResource(id = R.string.auction_view_confirm_new_offer),
                        bidButtonState = auctionBidButtonState,
                        onUpdateBidClicked = onUpdateBidClicked,
                    )
                }
            }
            // The advertisement and its remembered size listener exist only while
            // advertisementState is non-null.
            hireViewState.advertisementState?.let {
                val onAdSizeChanged = remember(onAdHeightChanges) {
                    { size: IntSize -> reportAdHeight(onAdHeightChanges, size) }
                }
                AdvertisementView(
                    modifier = Modifier.onContentSizeChanged(onAdSizeChanged),
                    advertisement = it,
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    onAdvertisementClicked = onAdvertisementClicked,
                )
            }
            // With no stops, neither the divider nor the list is drawn.
            if (hireViewState.stopsState.isNotEmpty()) {
                Divider()
                // Remembered so the list's click handling keeps one interaction source across
                // recompositions; indication is null, so taps show no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                ServiceList(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onOriginDropOffClicked,
                        )
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
                    stops = hireViewState.stopsState,
                )
            }
            // shouldShow alone decides whether the payment divider and view appear.
            if (shouldShow(hireViewState.paymentMethodPriceState)) {
                Divider()
                PaymentView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    paymentMethodPriceState = hireViewState.paymentMethodPriceState,
                    onPriceInfoClick = onPriceInfoClick,
                )
            }
            // Unlike the sections above, this divider and the carbon-neutral row are always shown.
            Divider()

            CarbonNeutralView(
                modifier = remember(onCarbonNeutralClicked) {
                    Modifier
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            onClick = onCarbonNeutralClicked,
                        )
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                },
            )
        }
    }
}

/**
 * Passes only the height to the callback and drops the width; the auction and advertisement
 * helpers below do the same.
 */
private inline fun reportFixedPartHeight(onHeightChanged: (Int) -> Unit, size: IntSize) {
    onHeightChanged(size.height)
}

private inline fun reportAuctionHeight(onHeightChanged: (Int) -> Unit, size: IntSize) {
    onHeightChanged(size.height)
}

private inline fun reportAdHeight(onHeightChanged: (Int) -> Unit, size: IntSize) {
    onHeightChanged(size.height)
}
