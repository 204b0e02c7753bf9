/*
 * Exposes this map view's vehicle marker position update as a function value.
 */
package com.cydaza.rider.presentation.customviews.map

internal fun CydazaGoogleMapView.MarkerPositionUpdater(): ((MapMarker, (() -> Unit)) -> Unit) {
    return this::updateDrawnVehicleMarkerPosition
}
