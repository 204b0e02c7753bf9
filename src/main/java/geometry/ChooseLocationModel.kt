package geometry

/**
 * Hands each phase of a gesture on the map to the view registered under the gesture's key; keys
 * with no view are ignored.
 */
class ChooseLocationModel(private val keysToViews: Map<MarkerKeys, PayloadListener>) {

    fun startGesture(key: MarkerKeys) {
        keysToViews[key]?.onStart()
    }

    fun endGesture(key: MarkerKeys) {
        keysToViews[key]?.onEnd()
    }

    fun moveGesture(key: MarkerKeys, payload: Any?) {
        keysToViews[key]?.onMove(payload)
    }

    fun releaseGesture(key: MarkerKeys, payload: Any?) {
        keysToViews[key]?.onRelease(payload)
    }

    /** The map moves under the views: they all lift. */
    fun onCameraMoving() = keysToViews.values.forEach { it.onStart() }

    /** The map is free to move again: the views settle. */
    fun onMapInteractionEnabled() = keysToViews.values.forEach { it.onEnd() }
}
