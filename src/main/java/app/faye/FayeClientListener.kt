/*
 * Callbacks for Faye client events: connection, subscription, messages received and published, and
 * errors paired with their throwable.
 */
package app.faye

interface FayeClientListener {
  fun onConnected()
  fun onMessage(channel: String, message: String)
  fun onSubscribed(channel: String)
  fun onDisconnected()
  fun onError(fayeClientError: FayeClientError, throwable: Throwable)
  fun onUnsubscribed(channel: String)
  fun onPublished(channel: String, message: String)
}
