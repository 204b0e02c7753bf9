package http

import network.api.ApiClient
import network.api.ApiTrustConfig
import okhttp3.Interceptor

/**
 * The client of the public endpoints (splash, phone verification, authorization): the app's
 * ApiClient with the public headers and no authenticator, as no session exists yet.
 */
class HttpClient(
    interceptors: List<Interceptor>,
    trustConfigOverride: ApiTrustConfig? = null,
) : ApiClient(
    networkInterceptors = interceptors.toSet(),
    retryOnConnectionFailure = true,
    trustConfigOverride = trustConfigOverride,
)
