package httpclient

import app.useragent.UserAgentProvider
import headers.PublicHeaders
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the public headers to each request, leaving a header the request already has. */
class PublicHeadersInterceptor(private val publicHeaders: PublicHeaders) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = mapOf(
            "User-Agent" to publicHeaders.userAgent,
            "Accept-Language" to publicHeaders.acceptLanguage,
            "X-Request-Id" to publicHeaders.requestId,
            "X-App-Name" to publicHeaders.appName,
            "X-Adyen-Version" to publicHeaders.adyenVersion,
            "X-Dark-Mode" to publicHeaders.darkMode,
        )
        val builder = request.newBuilder()
        headers.filterKeys { request.header(it) == null }.forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }

    companion object {
        /** The user agent these headers carry (AuthModule's "user-agent"). */
        val userAgent: String
            get() = UserAgentProvider.userAgent()
    }
}
