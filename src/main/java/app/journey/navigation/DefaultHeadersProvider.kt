/*
 * Builds request headers from the headers resource, reading the authorization, device UUID and
 * user agent fresh on every getHeaders call, so each call reflects the resource's current values.
 */
package app.journey.navigation

import headers.HeadersResource

class DefaultHeadersProvider(
    private val headersResource: HeadersResource
) : HeadersProvider {

    override fun getHeaders(): Map<String, String> =
        mapOf(
            "Authorization" to headersResource.authorization(),
            "x-device-uuid" to headersResource.deviceUuid(),
            "User-Agent" to headersResource.userAgent()
        )
}
