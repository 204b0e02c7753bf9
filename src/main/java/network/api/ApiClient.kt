/*
 * Builds the single OkHttpClient exposed as client, entirely during construction. The init block
 * starts from either a plain builder or one built from the trust config, then adds the caller's
 * interceptors, the timeouts, the retry flag, the authenticator, and finally the logging and
 * main-thread check interceptors.
 */
package network.api

import java.util.concurrent.TimeUnit
import logging.Log
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import android.os.Looper

open class ApiClient(
    networkInterceptors: Set<Interceptor>?,
    authenticator: Authenticator? = null,
    isDebugBuild: Boolean = false,
    connectTimeoutInSeconds: Long? = null,
    readTimeoutInSeconds: Long? = null,
    retryOnConnectionFailure: Boolean,
    trustConfigOverride: ApiTrustConfig? = null
) {

    /**
     * Debug builds log full request and response bodies; other builds log nothing.
     */
    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        .setLevel(if (isDebugBuild) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)

    /**
     * Logs a warning for any OkHTTP call made on the main thread before proceeding.
     */
    private val mainThreadInterceptor: MainThreadCheckInterceptor = MainThreadCheckInterceptor()

    /**
     * A trust override gives a builder that already has its own socket factory, trust manager and
     * optional hostname verifier.
     */
    private val clientBuilder: OkHttpClient.Builder =
        if (trustConfigOverride != null) createClientBuilder(trustConfigOverride) else OkHttpClient.Builder()

    val client: OkHttpClient

    init {
        // Connect and read default to 20s and 45s. A write timeout of 0 means no write timeout in
        // OkHttp. Logging is added before the main-thread check, so it runs first.
        client = clientBuilder
            .addNetworkInterceptors(networkInterceptors)
            .connectTimeout(connectTimeoutInSeconds ?: 20L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(retryOnConnectionFailure)
            .readTimeout(readTimeoutInSeconds ?: 45L, TimeUnit.SECONDS)
            .writeTimeout(0L, TimeUnit.SECONDS)
            .pingInterval(10L, TimeUnit.SECONDS)
            .applyAuthenticator(authenticator)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(mainThreadInterceptor)
            .build()
    }

    private fun OkHttpClient.Builder.addNetworkInterceptors(interceptors: Set<Interceptor>?) = apply {
        // Each interceptor goes into the builder's application interceptor list, ahead of the
        // logging and main-thread interceptors. A null set adds nothing.
        interceptors?.forEach {
            this.interceptors().add(it)
        }
    }

    private fun OkHttpClient.Builder.applyAuthenticator(authenticator: Authenticator?) = apply {
        // A null authenticator leaves OkHttp's default in place.
        authenticator?.let { this.authenticator(it) }
    }

    private class MainThreadCheckInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The check only reports the call. The request still proceeds on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Log.report("OkHTTP call on main thread!")
            }
            return chain.proceed(chain.request())
        }
    }
}
