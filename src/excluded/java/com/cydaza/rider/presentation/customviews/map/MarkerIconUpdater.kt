/*
 * Exposes this map view's vehicle marker icon update as a function value.
 */
package com.cydaza.rider.presentation.customviews.map

internal fun CydazaGoogleMapView.MarkerIconUpdater(): ((MapMarker, (() -> Unit)) -> Unit) {
    return this::updateDrawnVehicleMarkerIcon
}
