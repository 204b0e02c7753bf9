/*
 * Wraps a collection of map points, with an empty companion object.
 */
package app.map

data class MapPointBounds(val points: Collection<MapPoint>) {
    companion object
}
