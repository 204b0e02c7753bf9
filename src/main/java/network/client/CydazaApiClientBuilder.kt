package network.client

import app.auth2.TokenAuthenticator
import app.auth2.TokenUpdateInterceptor
import app.auth2.AuthHeaderInterceptor
import network.api.ApiClient
import network.headers.HeadersResource
import okhttp3.Interceptor

/**
 * Builds the API client of a signed-in rider: its authorization header, the token refresh on 401,
 * the token update header, the precondition and metrics interceptors and the trust override. Each
 * builder is configured once (API version, retries) and then built.
 */
class CydazaApiClientBuilder(
    private val headersResource: HeadersResource,
    private val cydazaApiAuthenticator: TokenAuthenticator,
    private val preconditionFailedInterceptor: PreconditionFailedInterceptor,
    private val metricsInterceptor: MetricsInterceptor? = null,
    private val trustOverrideProvider: ApiTrustOverrideProvider,
    private val iamTokenUpdateInterceptor: TokenUpdateInterceptor,
) {
    private var version: Int? = null
    private var retryOnFailure = true

    fun withVersion(version: Int) = apply { this.version = version }

    fun retryOnFailure(retry: Boolean) = apply { retryOnFailure = retry }

    /** A client that may retry gets OkHttp's retry on connection failure. */
    fun retryCount(count: Int) = apply { retryOnFailure = count > 0 }

    fun build(): ApiClient = ApiClient(
        networkInterceptors = listOfNotNull(
            AuthHeaderInterceptor(headersResource),
            version?.let { apiVersion ->
                Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header(VERSION_HEADER, "$apiVersion").build())
                }
            },
            preconditionFailedInterceptor,
            metricsInterceptor,
            iamTokenUpdateInterceptor,
        ).toSet(),
        authenticator = cydazaApiAuthenticator,
        retryOnConnectionFailure = retryOnFailure,
        trustConfigOverride = trustOverrideProvider.provide(),
    )

    private companion object {
        const val VERSION_HEADER = "X-Api-Version"
    }
}
