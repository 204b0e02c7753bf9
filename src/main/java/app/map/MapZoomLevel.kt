/*
 * Named map zoom levels, rising from 0 to 21, with DEFAULT at 15.
 */
package app.map

enum class MapZoomLevel(val level: Float) {
    USER_ACTION_MIN(0f),
    MIN(5f),
    LITTLE(10f),
    LITTLE_MEDIUM(13f),
    DEFAULT(15f),
    NEIGHBOURHOOD(16f),
    MEDIUM(17f),
    MAX(18f),
    FINE_TUNE_LOCATION(19f),
    USER_ACTION_MAX(21f)
}
