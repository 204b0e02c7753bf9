package network.client

import environment.Environment
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/** Sends every request to the environment's host, keeping its path and query. */
class EnvironmentInterceptor(private val environment: Environment) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val base = environment.baseUrl().toHttpUrl()
        val request = chain.request()
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
