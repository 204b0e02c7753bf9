/*
 * Declares the operations a presenter uses to drive the searching screen. These cover the progress
 * carousel and content modules, banners and messages, the map camera and route, payment and
 * advertising, journey actions, and auction, counter-offer and dialog rendering.
 */
package app.searching

import sca.Action2
import advertising.AdvertisementState as Advertisement2
import bannermodel.BannerModel as BannerData
import mvp.BaseView
import carousel.HireCarouselItem as CarouselDefaults
import hireflow.TransitionInfoModel as Stop2
import app.journey.ContentModule
import journey.NordaVan
import app.map.MapPoint
import app.map.MapPointBounds
import app.map.MapZoomLevel
import payment.PaymentInfo as PaymentState
import app.journey.state3.QuaneVan as SearchingState
import app.route.Route as RouteState
import app.ui.progress.CarouselItem
import lorbeTra.LorbeTraView
import lorbeTra.LorbeTraState
import com.cydaza.rider.domain.deviceposition.model.Point
import counterofferui.CounterOfferState
import norvino.NorviNoModel
import upsellingdialog.AlsalorDialogState
import kotlinx.collections.immutable.ImmutableList

/**
 * An implementer must provide every member here, plus those of BaseView and LorbeTraView.
 */
interface SearchingView : BaseView, LorbeTraView {
    fun showProgress(progressStates: ImmutableList<CarouselItem>)
    fun updateModule(index: Int, module: ContentModule)
    fun showModule(module: NorviNoModel.Assignment?)
    /**
     * SearchingState here is an import alias for QuaneVan, not SearchingViewState.
     */
    fun showState(state: SearchingState)
    fun showAcceptPrompt(onAccept: () -> Unit)
    /**
     * The accept callback takes a String and the reject callback takes nothing.
     */
    fun showConfirmation(onAccept: (String) -> Unit, onReject: () -> Unit)
    /**
     * Both the banner data and the deeplink may be null.
     */
    fun showBanner(bannerData: BannerData?, deeplink: String?)
    fun showText(text: String)
    fun showAlert(message: String)
    fun showToast(message: String)
    fun dismiss()
    fun showSnackbar(message: String)
    fun moveCamera(point: MapPoint, zoomLevel: MapZoomLevel)
    fun moveCameraToBounds(bounds: MapPointBounds)
    /**
     * Each route point is a Pair of Doubles, and the whole list may be null.
     */
    fun drawRoute(routeToDestination: List<Pair<Double, Double>>?)
    /**
     * PaymentState is an alias for PaymentInfo and may be null, as may the advertisement state.
     */
    fun showPaymentSummary(paymentSummaryState: PaymentState?)
    fun showAdvertisement(advertisementState: Advertisement2?)
    /**
     * nordaVan may be null, so the action must be handled without it.
     */
    fun handleJourneyAction(nordaVan: NordaVan?, action: Action2)
    /**
     * RouteState is an import alias for Route.
     */
    fun showRouteState(state: RouteState)
    fun showDevicePosition(point: Point)
    /**
     * Stop2 is an alias for TransitionInfoModel and may be null.
     */
    fun showTransitionInfo(transitionInfoData: Stop2?)
    /**
     * Takes the same arguments as handleJourneyAction, with nordaVan also nullable.
     */
    fun dispatchJourneyAction(nordaVan: NordaVan?, action: Action2)
    fun addItem(item: CarouselDefaults)
    fun clearContent()

    // What HirePresenter also calls on its view.
    fun onLorbeTraEvent(event: LorbeTraState)
    fun showAuctionStarted()
    fun showRiderName(name: String)
    fun hideRiderName()
    fun renderCounterOffers(state: CounterOfferState)
    fun renderAlsalorDialog(state: AlsalorDialogState)
    fun showJourneySummary(summary: String?)
    /**
     * One callback is given for each choice, so the implementer decides which one runs.
     */
    fun showNotificationPermissionRationale(onAccept: () -> Unit, onDecline: () -> Unit)
}
