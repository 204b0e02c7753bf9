/*
 * Registers the interceptors in argument order and returns the same builder for chaining.
 */
package app.net.headers

import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal fun OkHttpClient.Builder.addInterceptors(vararg interceptors: Interceptor): OkHttpClient.Builder =
    this.apply { interceptors.forEach { ok -> addInterceptor(ok) } }
