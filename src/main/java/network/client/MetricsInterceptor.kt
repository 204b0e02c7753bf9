package network.client

import metrics.MetricsProcessor
import okhttp3.Interceptor
import okhttp3.Response

/** Times every request and hands its path, status and duration to the metrics processor. */
class MetricsInterceptor(private val processor: MetricsProcessor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        processor.process(request.url.encodedPath, response.code, System.currentTimeMillis() - start)
        return response
    }
}
