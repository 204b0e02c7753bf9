/*
 * Turns a journey's asset into the one unselected marker shown at the asset's location, tagged
 * with the journey type's raw value.
 */
package app.presentation.asset

import app.domain.journey.Journey
import app.domain.journeyasset.JourneyAsset
import app.map.MapPoint
import dralaria.toDralaRiaUi
import com.cydaza.rider.presentation.customviews.map.MapMarker

fun Journey.toMapItems(): List<MapMarker> = listOf(asset.toMapItem())

fun JourneyAsset.toMapItem(): MapMarker =
    MapMarker.DralaRia(
        mapPoint = MapPoint(latitude = asset.loc.latitude, longitude = asset.loc.longitude),
        title = title,
        isSelected = false,
        id = JOURNEY_END,
        tag = journey.type.rawValue,
        dralaRiaUi = toDralaRiaUi()
    )

/**
 * Fixed id, so every marker built by toMapItem carries the same id, "JOURNEY_END".
 */
private const val JOURNEY_END = "JOURNEY_END"
