/*
 * Holds one immutable snapshot of what the hire screen shows, and changes are made with the data
 * class copy, which leaves the old snapshot untouched.
 */
package app.hire

import app.journey.stop.JourneyStopUI
import app.ui.progress.CarouselItem
import auction.ui.AuctionModel
import advertisement.Advertisement2
import payment.PaymentMethodPriceState
import carousel.HireCarouselItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * A default instance has no stops, one ACTIVE progress item and the loyalty banner off, and every
 * other part is null.
 */
data class HireViewState(
    val stopsState: ImmutableList<JourneyStopUI> = emptyList<JourneyStopUI>().toImmutableList(),
    val carouselItem: HireCarouselItem? = null,
    val progressStates: ImmutableList<CarouselItem> = listOf(CarouselItem.ACTIVE).toImmutableList(),
    val showLoyaltyBanner: Boolean = false,
    val paymentMethodPriceState: PaymentMethodPriceState? = null,
    val auctionInfo: AuctionModel? = null,
    val advertisementState: Advertisement2? = null
)
