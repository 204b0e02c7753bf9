package geometry

/** Follows one gesture on the map: its start and end, and each move and release with its event. */
interface PayloadListener {
    fun onStart() {}
    fun onEnd() {}
    fun onMove(payload: Any?) {}
    fun onRelease(payload: Any?) {}
}
