package httpclient

import okhttp3.Interceptor
import okhttp3.Response
import store.Store

/** A 412 (Precondition Failed) answer means this app version is no longer served: the store is told. */
class PreconditionFailedInterceptor(private val store: Store) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == HTTP_PRECONDITION_FAILED) {
            store.notifyDeprecated()
        }
        return response
    }

    private companion object {
        const val HTTP_PRECONDITION_FAILED = 412
    }
}
