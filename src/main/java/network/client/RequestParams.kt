/*
 * Bundles one request's inputs for NetworkClient; buildUrl appends queryParameters to url.
 */
package network.client

class RequestParams(
  val url: String,
  val headers: Map<String, String>,
  val queryParameters: Map<String, String>,
  val maxRedirectCount: Int,
)
