package network.api

import okhttp3.OkHttpClient

/**
 * Returns an [OkHttpClient.Builder] configured with [trustConfigOverride].
 */
fun createClientBuilder(trustConfigOverride: ApiTrustConfig): OkHttpClient.Builder {
    return createTrustedClientBuilder(trustConfigOverride)
}

/**
 * Returns a new [OkHttpClient.Builder] using the socket factory, the trust manager and,
 * when present, the hostname verifier of [trustConfigOverride].
 */
fun createTrustedClientBuilder(trustConfigOverride: ApiTrustConfig): OkHttpClient.Builder {
    // Each call returns a new builder, so clients built from it share no configuration.
    return OkHttpClient.Builder().apply {
        sslSocketFactory(
            trustConfigOverride.socketFactory,
            trustConfigOverride.trustManager
        )
        // Without a verifier, OkHttp's default hostname verification stays in effect.
        trustConfigOverride.hostnameVerifier?.let {
            hostnameVerifier(it)
        }
    }
}
