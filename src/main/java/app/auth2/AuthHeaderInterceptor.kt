package app.auth2

import headers.HeadersResource
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An OkHttp interceptor that intercepts every request that is performed from the application
 * in order to add as a header the authToken for the user authentication.
 */
class AuthHeaderInterceptor(
        private val headersResource: HeadersResource
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
            with(chain.request()) {
                // OkHttp's addHeader appends rather than replaces, so a request that already has
                // an Authorization header is sent with both values.
                chain.proceed(newBuilder()
                        .addHeader(HEADER, headersResource.authorizationHeader())
                        .build()
                )
            }

    companion object {
        private const val HEADER = "Authorization"
    }
}
