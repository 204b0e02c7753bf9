package network.api

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * Socket factory, trust manager and optional hostname verifier used by [createTrustedClientBuilder].
 */
data class ApiTrustConfig(
    val socketFactory: SSLSocketFactory,
    val trustManager: X509TrustManager,
    val hostnameVerifier: HostnameVerifier? = null
)
