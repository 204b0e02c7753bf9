/*
 * Base map screen that turns a view model's stream of map actions into calls on the map. When the
 * view is created it sets up the toolbar and collects `viewModel.eventFlow`, handing each action
 * to one fragment method. Binding calls `viewModel.onResumed`, showing the slider calls
 * `onPaused`, and a map tap calls `resetAndRefresh`. Each of those makes the view model emit
 * actions that come back through the same flow.
 */
package app.map.action

import android.os.Bundle
import android.view.View
import app.mvvm.UiEvent
import app.mvvm.ViewState
import extensions.observe
import journey.ui2.BaseMapFragment
import com.google.android.gms.maps.model.LatLng

abstract class UpperStateFragment : BaseMapFragment() {

    /**
     * Subclasses supply the concrete view model; the `out` projections accept any state and event
     * types, since only `eventFlow` and the lifecycle calls are used here.
     */
    protected abstract val viewModel: UpperStateViewModel<out ViewState, out UiEvent>

    override fun onBind() {
        super.onBind()
        // This runs after `super.onBind`, so the base binding is done before the view model emits
        // its startup sequence.
        viewModel.onResumed()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar()
        // Collection is tied to `viewLifecycleOwner`, not the fragment itself, so it follows the
        // view's lifetime.
        viewModel.eventFlow.observe(
            owner = viewLifecycleOwner,
            onEach = ::handleUpperStateViewEvent,
        )
    }

    /**
     * Each branch forwards the action's payload, if it has one, to exactly one fragment method;
     * which method handles which action is set only by these branches, so read the branch rather
     * than the action name.
     */
    private fun handleUpperStateViewEvent(event: MapAction) {
        when (event) {
            is MapAction.ResetMap -> showApplyingConfiguration(event.applyingConfiguration)
            is MapAction.ShowMapOverlay -> openJourneyDetails()
            is MapAction.HideMapOverlay -> resetMapOverlay()
            is MapAction.ShowUserLocation -> hideMapMarkers()
            is MapAction.HideUserLocation -> clearMapMarkers()
            is MapAction.ShowMapBlockingSoftDim -> showMapView()
            is MapAction.HideMapBlockingSoftDim -> hideMapView()
            is MapAction.EnableMainMenu -> setActionButtonEnabled(event.enabled)
            is MapAction.InitCategoryBar -> showLoading()
            is MapAction.HideCategoryBar -> showEmptyState()
            is MapAction.ZoomToFit -> hideLoading()
            is MapAction.ShowFitMapButton -> hideError()
            is MapAction.HideFitMapButton ->
                showError()
            is MapAction.SetHelpButtonConfiguration -> showHelpContact(event.helpContactConfiguration)
            is MapAction.HandleMyWrappedButton -> hideEmptyState()
            is MapAction.ShowBanner -> setSliderContent(event.content)
            is MapAction.HideBanner -> collapseSlider()

            is MapAction.UpdateDriverRoute -> drawSegmentedRoute(event.segmentedRoute)
            is MapAction.UpdateWalkingRoute -> drawWalkingRoute(event.points)
            is MapAction.UpdateWalkingRoutePath -> drawEncodedRoute(event.path)
            is MapAction.ClearRoute -> clearRoutes()

            is MapAction.RenderMarkers -> renderMarkers(event.state, event.onCompletion)
            is MapAction.MoveDriverMarker -> updateDriverMarker(event.driverMarkerUpdate)

            is MapAction.CenterMapAtPoint -> moveCameraTo(event.point, event.zoomLevel, event.animated)
        }
    }

    /**
     * `onPaused` emits `ZoomToFit`, which the handler above routes to `hideLoading`.
     */
    override fun onSliderShown() {
        super.onSliderShown()
        viewModel.onPaused()
    }

    /**
     * The tapped location is ignored; any tap emits `ZoomToFit` and then `HideFitMapButton`,
     * handled as `hideLoading` then `showError`.
     */
    override fun onMapClick(location: LatLng) {
        viewModel.resetAndRefresh()
    }
}
