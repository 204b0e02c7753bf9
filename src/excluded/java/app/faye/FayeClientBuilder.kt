/*
 * Assembles a FayeClientImpl over an OkHttp transport for the given server URL and registers the
 * listener, if one was set, before returning the client.
 */
package app.faye

import fayeclient.FayeClientImpl
import fayeclient.OkHttpTransport
import okhttp3.OkHttpClient

class FayeClientBuilder(private val serverUrl: String) {

  var httpClient: OkHttpClient? = null
  var listener: FayeClientListener? = null

  fun build(): FayeClient {
    // Falls back to a new OkHttpClient when none was supplied.
    val httpTransport = OkHttpTransport(httpClient ?: OkHttpClient())
    val client = FayeClientImpl(serverUrl, httpTransport)
    listener?.let { client.addListener(it) }
    return client
  }
}
