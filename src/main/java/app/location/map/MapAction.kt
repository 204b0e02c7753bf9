/*
 * Declares map UI events; the only case carries a chosen Location2.
 */
package app.location.map

import geolocation.Location2
import viewmodel.UiEvent

sealed class MapAction : UiEvent {
    data class LocationSelected(val location: Location2) : MapAction()
}
