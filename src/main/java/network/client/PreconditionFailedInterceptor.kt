package network.client

import okhttp3.Interceptor
import okhttp3.Response
import store.Store

/**
 * A 412 Precondition Failed answer means the server no longer accepts this app version: the store
 * publishes the deprecation to the session. The answer itself goes on unchanged.
 */
class PreconditionFailedInterceptor(private val store: Store) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == PRECONDITION_FAILED) store.notifyDeprecation()
        return response
    }

    private companion object {
        const val PRECONDITION_FAILED = 412
    }
}
