package app.map.events

/**
 * This interface provides the way to subscribe to map events. It should be implemented
 * by the dispatcher or any storage class that contains the listener collection
 */
interface MapEventSource {
    /**
     * Each added listener receives events dispatched after it was added.
     */
    fun addListener(observer: MapEventListener)
    fun removeListener(observer: MapEventListener)
}
