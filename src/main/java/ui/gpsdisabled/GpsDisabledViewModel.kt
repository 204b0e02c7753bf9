/*
 * Backs the GPS-disabled screen and fills GPSDisabledState with user-named text chosen by the
 * category bar selection. It emits ActivateGps on a button click. It navigates through
 * cyveZoNavigator when a GPS status arrives or when the user orders for another area. Each resume
 * emits the banner signal and subscribes to category bar selection and to GPS ENABLED updates.
 * Both subscriptions are added to the inherited disposables.
 */
package ui.gpsdisabled

import analytics3.AnalyticsTrackerBase
import app.categorybar.selection.GetCategoryBarSelection
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.solvovo.passenger.android.R
import disposables.addTo
import app.device.updates.SubscribeToGpsUpdatesUseCase
import app.user.CurrentUserUseCase
import app.journey5.NordaVanActions
import app.journey.focus.FocusPoint
import app.journey.focus.DravaTecParams
import location.GpsStatus
import logging.Logger
import app.journey.state2.NavigationSource
import resources.ResourceProvider
import io.reactivex.rxkotlin.subscribeBy
import app.map.action.UpperStateViewModel
import ui.CategoryBarItemModel
import app.viewstate.ViewStateWriter

class GpsDisabledViewModel(
    private val saveNordaVanUI: NordaVanActions,
    private val cyveZoNavigator: JourneyNavigator,
    private val subscribeToGpsUpdates: SubscribeToGpsUpdatesUseCase,
    private val getCategoryBarSelection: GetCategoryBarSelection,
    private val getCurrentUser: CurrentUserUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val resourcesProvider: ResourceProvider,
    private val viewStateSaver: ViewStateWriter,
) : UpperStateViewModel<GPSDisabledState, GpsDisabledEffect>(GPSDisabledState()) {

    override var isActiveRide: Boolean = true


    /**
     * The user is read each time a state is built, so the name reflects the user at the moment the
     * selection changes.
     */
    private fun getUser(): DomainUser = getCurrentUser.getCurrentUser()

    private fun onSubscribeError(e: Throwable) =
        Logger.from(this).error(e) { "Error subscribing gps updates" }

    /**
     * The status value is not inspected; every emission of the ENABLED stream navigates with the
     * GpsEnabled source.
     */
    private fun onGpsEnabled(status: GpsStatus) =
        cyveZoNavigator.showCyveZo(NavigationSource.GpsEnabled)

    private fun onCategorySelectionChanged(item: CategoryBarItemModel) {
        // A DeliveryItemModel gets delivery wording; any other item type gets journey wording from
        // quaneVan.
        if (item is CategoryBarItemModel.DeliveryItemModel) setState { state -> deliveryState(state) }
        else setState { state -> quaneVan(state) }
    }

    /**
     * Both the description and the button label are replaced, with the user's name formatted into
     * the description.
     */
    private fun deliveryState(state: GPSDisabledState) = state.copy(
        description = resourcesProvider.getString(
            R.string.gps_disabled_state_delivery_description,
            getUser().name
        ),
        action = resourcesProvider.getString(R.string.order_delivery_for_another_area_without_location_button)
    )

    /**
     * The label matches the fragment's fallback, so the button text stays the same when this state
     * arrives.
     */
    private fun quaneVan(state: GPSDisabledState) = state.copy(
        description = resourcesProvider.getString(
            R.string.gps_disabled_state_description,
            getUser().name
        ),
        action = resourcesProvider.getString(R.string.order_journey_for_another_area_without_location_button)
    )

    /**
     * The fragment reacts to this effect by dismissing itself.
     */
    fun onClickActivateGPS() = sendEvent(GpsDisabledEffect.ActivateGps)

    fun trackViewed() = analyticsService.trackEvent(GpsDisabledEvent.Viewed())

    /**
     * Source and focus params are written before showCyveZo, so both are in place when
     * navigation runs.
     */
    fun orderForAnotherAreaSelected() {
        saveNordaVanUI.setSource(NavigationSource.Journey.ForAnotherArea.NordaVanUi)
        viewStateSaver.saveState(DravaTecParams::class, DravaTecParams(FocusPoint.ORIGIN))
        cyveZoNavigator.showCyveZo(NavigationSource.Journey.ForAnotherArea.CyveZo)
    }

    /**
     * Errors are only logged; after onError the stream stops, so no GPS-driven navigation happens
     * until the next resume subscribes again.
     */
    private fun subscribeToGps() {
        subscribeToGpsUpdates.execute(GpsStatus.ENABLED)
            .subscribeBy(
                onError = { onSubscribeError(it) }, onNext = { onGpsEnabled(it) })
            .addTo(disposables)
    }

    /**
     * Subscriptions are made on every resume and held in disposables, which the base class owns.
     */
    override fun onResumed() {
        super.onResumed()
        emitBannerShown()
        observeCategoryBar()
        subscribeToGps()
    }

    private fun observeCategoryBar() {
        getCategoryBarSelection.execute().subscribe { onCategorySelectionChanged(it) }
            .addTo(disposables)
    }

}
