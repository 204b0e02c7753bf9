/*
 * Contract for a Faye client: adding and removing listeners, publishing messages, and connection
 * state.
 */
package app.faye

interface FayeClient {
  fun removeListener(listener: FayeClientListener)
  fun publish(bayeuxMessage: BayeuxMessage)
  fun addListener(listener: FayeClientListener?)
  val isConnected: Boolean
}
