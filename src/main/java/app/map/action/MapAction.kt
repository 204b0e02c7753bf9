/*
 * Defines the closed set of commands that can be sent to the map screen, covering banners,
 * overlays, camera moves, markers, routes and menu state. Commands without data are singletons,
 * and commands that carry a payload are data classes, so a `when` over `MapAction` can cover every
 * case without an `else` branch.
 */
package app.map.action

import app.banner.content.BannerViewContent
import app.journey.state3.QuaneVan
import app.map.MapConfiguration
import app.map.MapPoint
import app.map.MapZoomLevel
import app.map.driver.DriverMarkerUpdate
import com.cydaza.rider.domain.deviceposition.model.Point
import presentation.base.OutcomeType
import presentation.base.ServiceType

sealed class MapAction {
    data class ShowBanner(val content: BannerViewContent) : MapAction()
    data object HideBanner : MapAction()
    data object ShowMapOverlay : MapAction()
    data object HideMapOverlay : MapAction()
    data object ShowMapBlockingSoftDim : MapAction()
    data object HideMapBlockingSoftDim : MapAction()
    data object ShowUserLocation : MapAction()
    data object HideUserLocation : MapAction()
    data object ShowFitMapButton : MapAction()
    data object HideFitMapButton : MapAction()

    data object ZoomToFit : MapAction()
    data class CenterMapAtPoint(val point: MapPoint, val zoomLevel: MapZoomLevel, val animated: Boolean) : MapAction()
    data object ClearRoute : MapAction()
    data object InitCategoryBar: MapAction()
    data object HideCategoryBar: MapAction()
    data class ResetMap(val applyingConfiguration: MapConfiguration): MapAction()
    data class EnableMainMenu(val enabled: Boolean): MapAction()
    /**
     * The callback is a constructor property, so it counts in equality: two RenderMarkers with the
     * same state but different lambda instances are not equal.
     */
    data class RenderMarkers(val state: QuaneVan, val onCompletion: (QuaneVan, OutcomeType) -> Unit):
        MapAction()
    data class MoveDriverMarker(val driverMarkerUpdate: DriverMarkerUpdate): MapAction()
    /**
     * Each inner list is one route segment of coordinate pairs; an empty outer list is allowed by
     * the type.
     */
    data class UpdateDriverRoute(val segmentedRoute: List<List<Pair<Double, Double>>>) : MapAction()
    data object HandleMyWrappedButton : MapAction()
    /**
     * The path is nullable, so anything that handles this action must cover a null value.
     */
    data class UpdateWalkingRoutePath(val path: String?) : MapAction()
    data class UpdateWalkingRoute(val points: List<Point>) : MapAction()
    data class SetHelpButtonConfiguration(val helpContactConfiguration: ServiceType) : MapAction()
}
