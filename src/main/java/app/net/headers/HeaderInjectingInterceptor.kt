/*
 * OkHttp interceptor that, for each request, asks every configured provider for its header value.
 * It skips null or blank values, reduces the rest to ASCII, and adds them before passing the
 * request on.
 */
package app.net.headers

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.text.Normalizer

internal class HeaderInjectingInterceptor(
    private val headers: Set<Pair<String, suspend () -> String?>>
) : Interceptor {

    /**
     * Decomposes accented characters and strips every character that is not ASCII
     * from the given header value.
     */
    fun normalizeHeaderValue(headerValue: String): String {
        val stripAccent = Normalizer.normalize(headerValue, Normalizer.Form.NFD)
        // For example, "café" decomposes into "cafe" plus a combining accent, which is then
        // dropped, giving "cafe".
        return stripAccent.replace("[^\\p{ASCII}]".toRegex(), "")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestWithAuth = request.newBuilder().apply {
            headers.forEach { (headerName, valueProvider) ->
                runBlocking { valueProvider() }?.takeUnless { it.isBlank() }?.let {
                    addHeader(headerName, normalizeHeaderValue(it))
                }
            }
        }.build()
        return chain.proceed(requestWithAuth)
    }
}
