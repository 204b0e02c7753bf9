/*
 * Holds the immutable UI state for the location-picker map; only initialPoint has no default, so
 * it must always be given.
 */
package app.location.map

import screenconfig.ScreenConfig
import app.map.MapPoint
import app.viewstate.ViewState

data class LocationPickerMapState(
    val screenConfig: ScreenConfig = ScreenConfig.Intermediate,
    val initialPoint: MapPoint,
    val centerOn: MapPoint? = null,
    val text: String? = null,
    val isError: Boolean = false,
    val enabled: Boolean = false,
    val loading: Boolean = false,
    val isMyLocationEnabled: Boolean = false,
) : ViewState
