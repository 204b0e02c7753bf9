package app.presentation.asset

import app.map.MapPoint
import com.cydaza.rider.presentation.customviews.map.MapMarker
import journeyui.Journey2

/** The map markers of a shared vehicle's journey: the vehicle where it stands (none while its position is unknown). */
fun Journey2.toItems(): List<MapMarker> =
    listOfNotNull(asset.point?.let { MapMarker.PlainMarker(MapPoint(it), asset.id) })
