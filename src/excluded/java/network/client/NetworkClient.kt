/*
 * Turns a RequestParams into a full URL and passes it, with the request's headers and redirect
 * limit, to the network manager, whose fetch result execute returns. The constructor is private,
 * so clients come only from getInstance, which caches one instance for the last context it was
 * given.
 */
package network.client

import android.content.Context
import android.net.Uri
import diagnostics.HttpFetcher
import diagnostics.NetworkManager
import java.net.URL

class NetworkClient private constructor(networkManager: HttpFetcher) {

  val networkManager: NetworkManager = networkManager

  fun buildUrl(params: RequestParams): URL {
    // Any query already in params.url is kept and each map entry is appended encoded, so a url
    // ending in ?a=1 with b mapped to "x y" becomes ...?a=1&b=x%20y.
    val uri = Uri.parse(params.url).buildUpon().also { builder ->
      params.queryParameters.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
    }.build()
    return URL(uri.toString())
  }

  fun execute(
    params: RequestParams,
    followRedirect: Boolean,
  ): org.json.b_2 = networkManager.fetch(
    url = buildUrl(params),
    headers = params.headers,
    maxRedirectCount = params.maxRedirectCount,
    followRedirect = followRedirect
  )

  companion object {
    private var instance: NetworkClient? = null
    private var appContext: Context? = null

    // Reuses the cached client only while it was created for the same context
    @Synchronized
    fun getInstance(context: Context): NetworkClient {
      val existing = instance
      return if (existing != null && appContext == context) {
        existing
      } else {
        val manager = HttpFetcher(context)
        appContext = context
        NetworkClient(manager).also { instance = it }
      }
    }
  }
}
