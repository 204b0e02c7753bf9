package app.analytics2

/**
 * Represents a sink in which we send analytics events.
 */
interface AnalyticsSink {

  /**
   * Sends all the pending events */
  fun sendPending()

  /**
   * Clears all the pending events */
  fun clearPending()
}
