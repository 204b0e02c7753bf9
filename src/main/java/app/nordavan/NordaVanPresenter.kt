/*
 * Backs the out-of-area screen. It fills the screen's description and action texts from the
 * current category bar selection, remembers one device position, and on confirm hands off to
 * another journey flow. onViewReady fetches a single position into devicePosition, and
 * sendDevicePosition later reads that field to center the map; until a fetch succeeds, centering
 * does nothing. Category selection is subscribed on resume and rewrites the state through
 * updateState, and every subscription is added to the inherited disposables.
 */
package app.nordavan

import analytics3.AnalyticsService
import app.journey.focus.FocusPoint
import app.journey.focus.DravaTecParams
import app.journey5.NordaVanActions
import app.journey.state2.NavigationSource
import app.map.MapPoint
import app.map.MapZoomLevel
import app.map.action.UpperStateViewModel
import app.mvvm.UiEvent
import app.nordavan.NoServiceHereEvent as NoCydazaHereEvent
import app.nordavan.NoServiceHereState as NoCydazaHereState
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.viewstate.ViewStateWriter
import io.reactivex.rxkotlin.subscribeBy
import app.categorybar.selection.GetCategoryBarSelection
import ui.CategoryBarItemModel
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.solvovo.passenger.android.R
import deviceposition.GetDevicePositionUseCase
import disposables.addTo
import logging.logger
import resources.ResourceProvider

internal class NordaVanPresenter(
    private val saveNordaVanUI: NordaVanActions,
    private val cyveZoNavigator: JourneyNavigator,
    private val getDevicePositionUseCase: GetDevicePositionUseCase,
    private val getCategoryBarSelection: GetCategoryBarSelection,
    private val analyticsService: AnalyticsService,
    private val viewStateSaver: ViewStateWriter,
    private val resourceProvider: ResourceProvider,
    private val threadScheduler: SchedulersProvider
) : UpperStateViewModel<NoCydazaHereState, UiEvent>(NoCydazaHereState()) {

    /**
     * Holds the last position from loadDevicePosition. It stays null until a position arrives, and
     * a fetch error leaves it unchanged.
     */
    private var devicePosition: Point? = null

    private fun loadDevicePosition() {
        // take(1) completes the stream after the first emitted position, so each onViewReady call
        // sets the field at most once.
        getDevicePositionUseCase.getDevicePosition(9.223372E18f)
                .take(1)
                .applyObservableScheduler(threadScheduler)
                .subscribeBy(
                        onNext = ::onDevicePositionReceived,
                        onError = ::onDevicePositionError
                )
                .addTo(disposables)
    }

    private fun onDevicePositionError(error: Throwable) {
        // The error is only logged at debug level. devicePosition keeps its previous value, so
        // sendDevicePosition stays a no-op if no position was ever received.
        logger.debug { devicePositionErrorMessage() }
    }

    private fun onDevicePositionReceived(newPosition: Point) {
        devicePosition = newPosition
    }

    private fun devicePositionErrorMessage(): String {
        return "No Service Here - Error getting the device position"
    }

    private fun observeCategoryBarSelection() {
        getCategoryBarSelection.execute()
                .subscribe(::onCategoryBarSelectionChanged)
                .addTo(disposables)
    }

    private fun onCategoryBarSelectionChanged(item: CategoryBarItemModel) {
        // Delivery items get the delivery-specific texts, and every other item type falls back to
        // the generic out-of-area texts.
        if (item is CategoryBarItemModel.DeliveryItemModel) {
            updateState { withOutOfServiceDeliveryState(it) }
        } else {
            updateState { withOutOfServiceState(it) }
        }
    }

    /**
     * copy replaces only description and action and keeps every other field of the current state.
     */
    private fun withOutOfServiceDeliveryState(state: NoCydazaHereState) = state.copy(
            description = resourceProvider.getString(R.string.no_service_here_cydaza_delivery_not_allow_this_area),
            action = resourceProvider.getString(R.string.state_out_of_operation_area_delivery_action)
    )

    private fun withOutOfServiceState(state: NoCydazaHereState) = state.copy(
            description = resourceProvider.getString(R.string.no_service_here_cydaza_not_allow_this_area),
            action = resourceProvider.getString(R.string.state_out_of_operation_area_action)
    )


    fun onCloseClicked() {
        analyticsService.trackEvent(NoCydazaHereEvent.NoServiceViewEvent())
    }

    fun onViewReady() {
        loadDevicePosition()
    }

    /**
     * Tracks the tap, then records the navigation source and saves focus params with ORIGIN before
     * navigating, so both values are already stored when the next flow opens.
     */
    fun onConfirmClicked() {
        analyticsService.trackEvent(NoCydazaHereEvent.OrderNewZoneTapEvent())
        saveNordaVanUI.setSource(NavigationSource.Journey.ForAnotherArea.NordaVanUi)
        viewStateSaver.saveState(DravaTecParams::class, DravaTecParams(FocusPoint.ORIGIN))
        cyveZoNavigator.showCyveZo(NavigationSource.Journey.ForAnotherArea.CyveZo)
    }

    /**
     * This presenter fixes the value to true and never changes it.
     */
    override var isActiveRide: Boolean = true

    override fun onResumed() {
        super.onResumed()
        // This runs on every resume, so each resume adds another selection subscription to
        // disposables.
        observeCategoryBarSelection()
    }

    fun sendDevicePosition() {
        // The mutable property is copied into a local val because Kotlin cannot smart-cast a var
        // property after a null check.
        val currentPosition = devicePosition
        currentPosition?.let {
            centerInMapPoint(MapPoint(currentPosition), MapZoomLevel.MEDIUM)
        }
    }
}
