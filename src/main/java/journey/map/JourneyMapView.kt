/*
 * Defines what the journey map screen receives: camera framing around points, the full marker list
 * along with its points, and the list of route segments to draw.
 */
package journey.map

import app.map.MapPoint
import app.maproute.RouteSegment
import com.cydaza.rider.presentation.customviews.map.InitialMapConfiguration
import com.cydaza.rider.presentation.customviews.map.MapMarker
import presentation.base.StatefulScreen

interface JourneyMapView : StatefulScreen {
    fun showMarkers(markers: List<MapMarker>, mapPoints: List<MapPoint>)
    fun showMapConfig(config: InitialMapConfiguration.InitialMapConfigurationWithMapPoints)
    fun showRoutes(routes: List<RouteSegment>)
}
