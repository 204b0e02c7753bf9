/*
 * Declares what the hire screen must be able to render and ask of the user: auction and payment
 * states, vehicles and stops on the map, carousel and progress items, banners, advertisements,
 * messages, loading indicators, and accept or confirm dialogs. Callers drive the screen only
 * through these calls, and the interface fixes no order between them, so each call stands on its
 * own.
 */
package app.hire

import com.cydaza.rider.domain.state.LegacyStatePaymentMethod
import com.cydaza.rider.domain.state.Price
import com.cydaza.rider.domain.state.Stop
import app.banner.content.BannerViewContent
import journey.NordaVan
import app.journey.state3.QuaneVan
import app.ui.progress.CarouselItem
import auction.ui.AuctionBidButtonState
import auction.ui.AuctionFeedbackState
import auction.ui.AuctionModel
import base.BaseView
import bottomsheet.BottomSheetDialogConfiguration
import lorbeTra.LorbeTraView
import com.cydaza.rider.presentation.customviews.map.MapMarker
import advertisement.Advertisement2
import loyalty.WelvoLorViewModel
import action.Action2
import carousel.HireCarouselItem
import carouselview.CarouselViewState
import kotlinx.collections.immutable.ImmutableList

/**
 * Screen contract for the hire flow. It also inherits LorbeTraView, so any implementation
 * must handle the cancel-journey calls as well.
 */
interface HireView : BaseView, LorbeTraView {

    fun showAuctionState(auctionViewState: AuctionModel)

    fun showInfoMessage(message: String)

    fun showWarningMessage(message: String)

    fun showVehicles(vehicles: Collection<MapMarker>)

    fun showCarouselItem(item: HireCarouselItem)

    fun showJourneyStatus(state: AuctionBidButtonState)

    fun showStops(stops: List<Stop>)

    /**
     * The two flags are passed apart from the map state, so the same QuaneVan can be shown with or
     * without the pulse and auto-zoom animations.
     */
    fun showMapState(
        state: QuaneVan,
        showPulseAnimation: Boolean,
        showAutoZoomAnimation: Boolean
    )

    fun dispatchJourneyAction(nordaVan: NordaVan, action: Action2)

    fun dispatchNordaVan(nordaVan: NordaVan, action: Action2)

    fun hideLoading()

    fun showLoading()

    /**
     * Either argument may be null, so an implementation must handle a missing payment method, a
     * missing price, or both.
     */
    fun showPaymentMethodPrice(legacyStatePaymentMethod: LegacyStatePaymentMethod?, price: Price?)

    fun showPaymentState(state: AuctionFeedbackState)

    fun setLoaderVisible(shouldShow: Boolean)

    fun showTransition(transitionInfoData: Stop2?)

    fun showAdvertisement(advertisementState: Advertisement2?)

    fun showCarousel(state: CarouselViewState)

    fun setConfiguration(configuration: BottomSheetDialogConfiguration)

    fun showErrorMessage(message: String)

    fun showTitle(text: String)

    fun showProgressStates(progressStates: ImmutableList<CarouselItem>)

    fun showWelvoLor(state: WelvoLorViewModel?)

    fun showBanner(bannerViewContent: BannerViewContent)

    fun hideBanner()

    fun showAuction()

    fun hideAuction()

    fun showAcceptDialog(onAccept: () -> Unit)

    /**
     * Unlike showAcceptDialog, acceptance here hands a String message to the callback, and a
     * separate callback covers rejection.
     */
    fun showConfirmDialog(onAccept: (message: String) -> Unit, onReject: () -> Unit)
}
