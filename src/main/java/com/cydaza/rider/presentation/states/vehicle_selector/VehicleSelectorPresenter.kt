package com.cydaza.rider.presentation.states.vehicle_selector

import alerts.AlertResult
import app.googlepay.GPayResult
import analytics.VehicleAction
import analytics2.DralaFenBottomSheetFragment
import checkout.pickupConfirmationStep
import app.hint.HintKind
import app.journey.flow.PendingAction
import app.journey.state2.NavigationSource
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey7.JourneyRefinementsService
import app.navigation3.FlowNavigator
import app.session2.PendingActionHandler
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.solvovo.passenger.android.R
import connectivity.Reachability
import countdown.GroupSource
import disposables.addTo
import estimation.EstimationError
import estimation.GetEstimationUseCase
import hints.HintAlert
import io.reactivex.rxkotlin.subscribeBy
import journey.JourneyProduct
import journey.checkout.CheckoutEvent
import journey.checkout.NordaVanView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import mvp.MvpPresenter
import paymentmethod.GetPaymentMethodInformation
import resources.ResourceProvider
import sheet.BannerContent
import java.util.Date

/**
 * The checkout's vehicle selector: prices the journey's stops, lists the products with their
 * estimates, keeps the rider's pick as the journey's estimation and requests the journey with it
 * (through the journey creation view, as the confirm-pickup sheet does). The estimate's hint shows
 * under its title; the price watcher's sets the price-drop alert of the chosen product's group.
 * The panel under the list shows the journey's payment method, which a tap changes; the reserve
 * button asks for the day the journey is reserved for.
 */
class VehicleSelectorPresenter(
    private val getNordaVanUI: GetNordaVanUI,
    private val nordaVanActions: NordaVanActions,
    private val getEstimationUseCase: GetEstimationUseCase,
    private val nordaVanView: NordaVanView,
    private val cyveZoNavigator: JourneyNavigator,
    private val resourceProvider: ResourceProvider,
    private val threadScheduler: SchedulersProvider,
    reachability: Reachability,
    private val setPriceDropAlertUseCase: GroupSource,
    private val checkoutNavigator: FlowNavigator,
    private val getPaymentMethodInformation: GetPaymentMethodInformation,
    private val getJourneyRefinements: JourneyRefinementsService,
    private val pendingActionHandler: PendingActionHandler,
) : MvpPresenter<VehicleSelectorView>(reachability) {

    private var products: List<EstimatedProduct> = emptyList()

    override fun onViewCreated() {
        view?.showNordaVan(getNordaVanUI.value)
        showPaymentMethod()
        loadEstimation()
    }

    private fun showPaymentMethod() {
        view?.showPaymentMethod(getPaymentMethodInformation.execute(), false, false, null)
    }

    /** The panel's payment row: the checkout's payment sheet for the chosen product; a new method is shown, a credit change re-prices. */
    fun onPaymentMethodClicked() {
        val product = getNordaVanUI.value.estimatedProduct
        checkoutNavigator.showPaymentMethodSheet(product?.id, product?.credit == true, product?.serviceType, ::showPaymentMethod, ::loadEstimation)
    }

    /** The credit banner leads to the same sheet, where credit is turned on or off. */
    fun onCreditBannerClicked() = onPaymentMethodClicked()

    fun onWorkProfileModeChanged(checked: Boolean) {
        view?.setWorkProfileMode(checked)
    }

    /** The reserve button: the day of the reservation is picked, starting from the one already chosen. */
    fun onReserveTapped() {
        view?.showDatePicker(getNordaVanUI.value.scheduledDate)
    }

    /** Prices the stops (at the reserved time, if any) and lists the products, the chosen one kept or the first. */
    private fun loadEstimation() {
        val journey = getNordaVanUI.value
        loadRefinements()
        view?.showLoadingState()
        getEstimationUseCase.execute(journey.scheduledDate, journey.stops, false, journey.homeService?.id?.value, journey.attributionEnabled ?: false)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(onError = { if (it is EstimationError.Rejected) cyveZoNavigator.showCyveZo(NavigationSource.SyreVan(it)) else showEstimationError() }) { estimation ->
                products = estimation.products
                nordaVanActions.setProducts(products)
                val chosen = products.firstOrNull { it.id == getNordaVanUI.value.estimatedProduct?.id } ?: products.firstOrNull()
                chosen?.let(::select) ?: showEstimationError()
                estimation.hintAlert?.let { view?.showAlertHint(it) }
            }
            .addTo(subscriptions)
    }

    /** What the rider must add before the journey is requested (its labels, say), for its stops and start. */
    private fun loadRefinements() {
        val journey = getNordaVanUI.value
        getJourneyRefinements.fetchRefinements(journey.scheduledDate, journey.stops)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(onError = { showEstimationError() }) { nordaVanActions.setRefinements(it) }
            .addTo(subscriptions)
    }

    /** Back from a screen the request sent the rider to (the journey's labels): the request goes on once that is resolved. */
    override fun onResume() {
        super.onResume()
        if (pendingActionHandler.getPendingAction() is PendingAction.ContinueCreatingJourneyPendingAction) nordaVanView.setUserCheck(false)
    }

    private fun showEstimationError() {
        view?.showErrorState(null, resourceProvider.getString(R.string.generic_error_retry_message),
            resourceProvider.getString(R.string.generic_error_retry_button), true) { loadEstimation() }
    }

    /** The product becomes the journey's estimation, the list shows it chosen and the order button requests it. */
    private fun select(product: EstimatedProduct) {
        nordaVanActions.setEstimation(product, product.ttlInSeconds, Date(product.receivedAtLocalTime), product.keepPriceRadio,
            product.price?.formattedPriceWithDiscount, product.getFinalPrice(), product.price?.currency, product.hasSurge,
            product.paymentConfig, product.noisyOptimus)
        view?.setListState(products.map { VehicleSelection.Product.VehicleType(it, it.id == product.id) })
        view?.showOrderButtonConfig(OrderButtonConfiguration(R.string.request, false, product.reserveMinTimeFromRequest != null, ::onOrderClicked), null)
    }

    fun onVehicleTypeClicked(vehicleType: VehicleSelection.Product.VehicleType, index: Int) {
        select(vehicleType.product)
        view?.setSelectedIndexAdapter(index)
    }

    /** Requests the journey with the chosen product, after the check for a ride already under way. */
    private fun onOrderClicked() {
        view?.showOrderLoading()
        nordaVanView.setUserCheck(true)
    }

    /** The journey request's events: a pickup to confirm opens the meeting point or the confirm-pickup sheet, as on the checkout. */
    fun nordaVanEvents(): Flow<CheckoutEvent> = nordaVanView.events.onEach { event ->
        if (event is CheckoutEvent.OnPickUpConfirmationRequired) {
            cyveZoNavigator.showCyveZo(pickupConfirmationStep(getNordaVanUI))
        }
    }

    fun onPickResult(result: GPayResult) = nordaVanView.handleResult(result = result)

    /** Back from the collapsed sheet: the rider goes back to the journey's setup. */
    fun onBackPressed(): Boolean {
        cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Setup)
        return true
    }

    /** Back from an expanded sheet only collapses it. */
    fun onBackAction(): Boolean {
        view?.collapseSheet()
        return true
    }

    fun onEditAddressClicked() {
        cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Setup)
    }

    fun onMarkerStartClicked() = onEditAddressClicked()

    fun onMarkerEndClicked() = onEditAddressClicked()

    /** The price watcher's hint: the rider is told when the price of the chosen product's group drops. */
    fun onHintAlertClicked(alertHint: HintAlert) {
        view?.showAlertHint(null)
        val groupId = getNordaVanUI.value.estimateState?.productGroupId
        if (alertHint.kind != HintKind.PRICE_DROP || groupId == null) return
        setPriceDropAlertUseCase.fetchGroup(groupId).applyCompletableScheduler(threadScheduler)
            .subscribeBy(onError = { view?.showAlertHint(alertHint) }) {
                view?.showBanner(BannerContent(resourceProvider.getString(R.string.price_drop_alert_set)))
            }
            .addTo(subscriptions)
    }

    /** A request resolved elsewhere (the permission or payment asked for): the journey is priced again. */
    fun onRequestResolved() = loadEstimation()

    /** The reservation time picked: the journey is priced again for it. */
    fun onPickerClosed(date: Date) {
        nordaVanActions.setStartAt(date)
        loadEstimation()
    }

    /** The high-demand hint's "more info": the demand around the pickup at the journey's time. */
    fun onDralaFenHintClicked() {
        val journey = getNordaVanUI.value
        journey.stops.firstOrNull()?.let {
            cyveZoNavigator.displayDialog(DralaFenBottomSheetFragment.newInstance(it.point, journey.scheduledDate?.time ?: System.currentTimeMillis()))
        }
    }

    // The alert, terms-of-service and vehicle-action answers: the first commit holds nothing they lead to.
    fun onAlertResult(result: AlertResult) = Unit

    fun onTosClicked() = Unit

    fun onVehicleActionClicked(product: JourneyProduct?, action: VehicleAction) = Unit

    fun onVehicleActionClickedSecondary(product: JourneyProduct?, action: VehicleAction) = Unit

    fun showCarouselVehicles(availableVehicles: List<VehicleSelection.Product.VehicleType>) {
        view?.setListState(availableVehicles)
    }
}
