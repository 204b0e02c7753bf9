/*
 * Builds MarkerOptions for DralaRia markers, taking the icon from MarkerIconFactory and applying
 * the title, position, anchor and z-index settings in buildMarkerOptions.
 */
package com.cydaza.rider.presentation.customviews.map

import android.content.Context
import dralaria.MarkerAdditionalInfo
import dralaria.MarkerIconFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions

object MarkerOptionsFactory {

    /**
     * The marker tag becomes the title. The anchor (0.5, 0.9) centers the icon horizontally and
     * puts the map point 90% of the way down it.
     */
    private fun buildMarkerOptions(marker: MapMarker, icon: BitmapDescriptor): MarkerOptions =
        MarkerOptions()
            .title(marker.tag)
            .position(marker.position)
            .icon(icon)
            .anchor(0.5f, 0.9f)
            .zIndex(1f)

    fun createMarkerOptions(context: Context, marker: MapMarker.DralaRia): MarkerOptions {
        // The Eta bubble is used only when showBubble is set and a title exists; a bubble request
        // without a title falls back to NoEtaInfo.
        val markerAdditionalInfo =
            if (marker.showBubble && marker.title != null) MarkerAdditionalInfo.Eta(marker.title) else MarkerAdditionalInfo.NoEtaInfo
        return buildMarkerOptions(
            marker = marker,
            icon = MarkerIconFactory.createInfoMarker(context, marker.dralaRiaUi, markerAdditionalInfo)
        )
    }

}
