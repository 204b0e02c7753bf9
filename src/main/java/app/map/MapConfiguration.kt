/*
 * Holds map display flags; all default to true except loading, which defaults to false.
 */
package app.map

data class MapConfiguration(
    val gesturesEnabled: Boolean = true,
    val scrollEnabled: Boolean = true,
    val useCustomGestureDetector: Boolean = true,
    val showUserLocation: Boolean = true,
    val clearMap: Boolean = true,
    val loading: Boolean = false,
    val compassEnabled: Boolean = true,
)
