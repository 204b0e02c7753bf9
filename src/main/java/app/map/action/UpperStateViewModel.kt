/*
 * Base view model that wraps map commands as `MapAction` values and pushes them over a shared flow
 * for the fragment to collect. Each public emit helper builds one action and passes it to
 * `emitEvent`, which launches a coroutine so callers never suspend. `onResumed` emits a fixed
 * startup sequence built from open properties that subclasses may override. `onPaused` and
 * `resetAndRefresh` both reuse `emitClearOverlays`.
 */
package app.map.action

import androidx.annotation.CallSuper
import androidx.lifecycle.viewModelScope
import app.banner.content.BannerViewContent
import app.driver.DriverMarkerUpdate
import app.journey.state3.QuaneVan
import app.map.MapConfiguration
import app.map.MapPoint
import app.map.MapZoomLevel
import app.mvvm.BaseViewModel
import app.mvvm.UiEvent
import app.mvvm.ViewState
import com.cydaza.rider.domain.deviceposition.model.Point
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import presentation.base.OutcomeType
import presentation.base.ServiceType

abstract class UpperStateViewModel<VS : ViewState, E>(initialState: VS) :
    BaseViewModel<VS, E>(initialState) {

    /**
     * `emitReadyState` reads this flag when `onResumed` runs: true emits `InitCategoryBar`, false
     * emits `HideCategoryBar`.
     */
    open var isActiveRide: Boolean = false
    protected open val displayMode: ServiceType = ServiceType.None

    /**
     * Built with default arguments, this flow has no replay and no extra buffer, so an action
     * emitted while nothing collects is dropped rather than kept for a later collector.
     */
    private val eventChannel = MutableSharedFlow<MapAction>()

    /**
     * Only a read-only `Flow` is exposed, so actions can be emitted only through this class.
     */
    open val eventFlow: Flow<MapAction>
        get() = eventChannel

    protected open val overlaySettings: MapConfiguration = MapConfiguration()
    /**
     * Sent as the `enabled` flag of `EnableMainMenu` during `onResumed`; defaults to true.
     */
    protected open val helpMode: Boolean = true

    fun centerInMapPoint(
        point: MapPoint,
        zoomLevel: MapZoomLevel = MapZoomLevel.DEFAULT,
        animated: Boolean = true,
    ) {
        emitEvent(
            action = MapAction.CenterMapAtPoint(
                point = point,
                zoomLevel = zoomLevel,
                animated = animated,
            )
        )
    }

    fun emitIdle() {
        emitEvent(MapAction.ClearRoute)
    }

    /**
     * Each call starts its own coroutine in `viewModelScope`, so the caller does not wait for
     * delivery, and any emission still pending when the scope is cancelled never arrives.
     */
    fun emitEvent(action: MapAction) {
        viewModelScope.launch {
            eventChannel.emit(action)
        }
    }

    private fun emitMapSettings() {
        emitEvent(MapAction.ResetMap(overlaySettings))
    }

    private fun emitReadyState() {
        if (isActiveRide) emitEvent(MapAction.InitCategoryBar)
        else emitEvent(MapAction.HideCategoryBar)
    }

    private fun emitDisplayMode() {
        emitEvent(MapAction.SetHelpButtonConfiguration(displayMode))
    }

    private fun emitTrafficState() {
        emitEvent(MapAction.EnableMainMenu(helpMode))
    }

    fun emitCameraReset() {
        emitEvent(MapAction.HideBanner)
    }

    fun emitMarkersCleared() {
        emitEvent(MapAction.HideMapBlockingSoftDim)
    }

    fun emitDriverTracking() {
        emitEvent(MapAction.HideUserLocation)
    }

    fun emitDriverMarkerUpdate(driverMarkerUpdate: DriverMarkerUpdate) {
        emitEvent(MapAction.MoveDriverMarker(driverMarkerUpdate))
    }

    fun emitHideFitMapButton() {
        emitEvent(MapAction.HideFitMapButton)
    }

    /**
     * Two separate emissions: `ZoomToFit` first, then `HideFitMapButton`.
     */
    fun resetAndRefresh() {
        emitClearOverlays()
        emitHideFitMapButton()
    }

    /**
     * The callback is not called here; it travels inside `RenderMarkers` to the fragment's
     * `renderMarkers`.
     */
    fun emitMapStateWithCallback(
        state: QuaneVan,
        onCompletion: (
            QuaneVan,
            OutcomeType,
        ) -> Unit,
    ) {
        emitEvent(MapAction.RenderMarkers(state, onCompletion))
    }

    fun emitBottomSheetContent(content: BannerViewContent) {
        emitEvent(MapAction.ShowBanner(content))
    }

    fun emitRouteHidden() {
        emitEvent(MapAction.ShowMapBlockingSoftDim)
    }

    fun emitBannerShown() {
        emitEvent(MapAction.ShowMapOverlay)
    }

    fun emitSegmentedRoute(segmentedRoute: List<List<Pair<Double, Double>>>) {
        emitEvent(MapAction.UpdateDriverRoute(segmentedRoute))
    }

    fun emitDevicePoints(points: List<Point>) {
        emitEvent(MapAction.UpdateWalkingRoute(points))
    }

    /**
     * A null path is allowed and forwarded unchanged.
     */
    fun emitPathUpdate(path: String?) {
        emitEvent(MapAction.UpdateWalkingRoutePath(path))
    }

    fun emitFocusDriver() {
        emitEvent(MapAction.HandleMyWrappedButton)
    }

    @CallSuper
    open fun onPaused() {
        emitClearOverlays()
    }

    /**
     * With the defaults, this emits in turn `ResetMap(MapConfiguration())`,
     * `EnableMainMenu(true)`, `HideCategoryBar`, `SetHelpButtonConfiguration(ServiceType.None)`
     * and `HandleMyWrappedButton`.
     */
    @CallSuper
    open fun onResumed() {
        emitMapSettings()
        emitTrafficState()
        emitReadyState()
        emitDisplayMode()
        emitFocusDriver()
    }

    /**
     * Emits `ZoomToFit`; shared by `onPaused` and `resetAndRefresh`.
     */
    fun emitClearOverlays() {
        emitEvent(MapAction.ZoomToFit)
    }
}
