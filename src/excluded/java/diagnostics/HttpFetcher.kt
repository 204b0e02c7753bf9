/*
 * Declares how to fetch a URL with given headers, a redirect limit and a debug flag.
 */
package diagnostics

import java.net.URL

interface HttpFetcher {
    fun fetch(
        url: URL,
        headers: Map<String, String>,
        maxRedirectCount: Int,
        debug: Boolean): org.json.b_2

}
