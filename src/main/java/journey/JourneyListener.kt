package journey

/** Told when the rider's current journey starts and when it finishes. */
interface JourneyListener {
    fun onStarted()
    fun onFinished()
}
