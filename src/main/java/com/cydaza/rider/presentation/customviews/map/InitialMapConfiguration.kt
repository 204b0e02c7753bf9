/*
 * Describes how a map is first framed: around one possibly null point, with zoom defaulting to
 * DEFAULT, or around a list of points with an explicit zoom.
 */
package com.cydaza.rider.presentation.customviews.map

import app.map.MapPoint
import app.map.MapZoomLevel
import com.cydaza.rider.domain.deviceposition.model.Point

sealed class InitialMapConfiguration {

    data class InitialMapConfigurationWithCenter(
        val point: Point?,
        val zoomLevel: MapZoomLevel = MapZoomLevel.DEFAULT
    ) : InitialMapConfiguration()

    data class InitialMapConfigurationWithMapPoints(
        val mapPoints: List<MapPoint>,
        val zoomLevel: MapZoomLevel
    ) : InitialMapConfiguration()
}
