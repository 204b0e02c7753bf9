/*
 * Drives the no-location prompt. On every resume it rebuilds the description and action text from
 * the current service type and user name. A click on the activate button requests location
 * permission, and the result either opens the journey screen or calls the settings navigator.
 * Ordering for another area stores a navigation source and focus params before it navigates.
 */
package app.nolocation

import app.journey.focus.FocusPoint
import app.journey.focus.DravaTecParams
import app.journey.state2.NavigationSource
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.map.action.UpperStateViewModel
import app.mvvm.UiEvent
import app.state.ServiceType
import app.user.CurrentUserUseCase
import app.viewstate.ViewStateWriter
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import resources.ResourceProvider

class NoLocationPermissionsViewModel(
    private val getNordaVanUI: GetNordaVanUI,
    private val saveNordaVanUI: NordaVanActions,
    private val cyveZoNavigator: JourneyNavigator,
    private val permissionRequester: PermissionRequester2,
    private val getCurrentUser: CurrentUserUseCase,
    private val noLocationPermissionsNavigator: NoLocationPermissionsNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val resourcesProvider: ResourceProvider,
    private val viewStateSaver: ViewStateWriter,
) : UpperStateViewModel<NoLocationPermissionState, UiEvent>(initialState = NoLocationPermissionState()) {

    /**
     * Text is rebuilt on each resume, so a change in service type or user name while the prompt
     * was in the background shows up when the user returns.
     */
    override fun onResumed() {
        super.onResumed()
        emitBannerShown()
        updateDescriptionState()
    }

    private fun updateDescriptionState() {
        // Only Delivery gets the delivery strings. Every other service type falls through to the
        // journey strings.
        when (getNordaVanUI.value.serviceType) {
            ServiceType.Delivery -> updateState { deliveryState(it) }
            else -> updateState { quaneVan(it) }
        }
    }

    /**
     * The user name fills the description's format argument, so a user named Ana gets the delivery
     * description formatted with "Ana".
     */
    private fun deliveryState(state: NoLocationPermissionState): NoLocationPermissionState {
        return state.copy(
            description = resourcesProvider.getString(
                com.solvovo.passenger.android.R.string.no_location_permissions_state_delivery_description,
                currentDomainUser().name
            ),
            action = resourcesProvider.getString(com.solvovo.passenger.android.R.string.order_delivery_for_another_area_without_location_button)
        )
    }

    private fun quaneVan(state: NoLocationPermissionState): NoLocationPermissionState {
        return state.copy(
            description = resourcesProvider.getString(
                com.solvovo.passenger.android.R.string.no_location_permissions_state_description,
                currentDomainUser().name
            ),
            action = resourcesProvider.getString(com.solvovo.passenger.android.R.string.order_journey_for_another_area_without_location_button)
        )
    }

    private fun currentDomainUser(): DomainUser {
        return getCurrentUser.getCurrentUser()
    }

    fun onClickActivatePermissions() {
        // The result arrives later through handlePermissionResult, which is passed as a callback.
        permissionRequester.requestLocation(::handlePermissionResult)
    }

    private fun handlePermissionResult(result: PermissionRequester2.PermissionResult) {
        // Only GRANTED opens the journey screen with the Predictions source. Every other result
        // goes to navigateToSettings.
        when (result) {
            PermissionRequester2.PermissionResult.GRANTED -> cyveZoNavigator.showCyveZo(NavigationSource.Predictions)
            else -> noLocationPermissionsNavigator.navigateToSettings()
        }
    }

    override var isActiveRide = true
    /**
     * The fragment calls this from onViewCreated, separately from emitBannerShown, which runs on
     * each resume.
     */
    fun trackScreenView() {
        analyticsService.trackEvent(NoLocationPermissionsEvent.Shown())
    }

    fun orderForAnotherAreaSelected() {
        // Source and DravaTecParams are written before navigating, so both are already stored
        // when DravaTec is shown.
        saveNordaVanUI.setSource(NavigationSource.Journey.ForAnotherArea.NordaVanUi)
        // The params make the next screen focus on the origin point.
        viewStateSaver.saveState(DravaTecParams::class, DravaTecParams(focusOn = FocusPoint.ORIGIN))
        // The stored source is the NordaVanUi variant, while the navigation call passes the CyveZo
        // variant of ForAnotherArea.
        cyveZoNavigator.showCyveZo(NavigationSource.Journey.ForAnotherArea.CyveZo)
    }
}
