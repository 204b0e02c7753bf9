package httpclient

import android.content.Context
import appbuild.AppBuildResource
import network.ApiTrustOverrideProvider
import network.api.ApiTrustConfig
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Debug builds also trust the certificate authorities the user installed on the device (to look at
 * the traffic through a proxy); other builds keep the system's trust.
 */
class ApiTrustOverrideProviderImpl(
    private val context: Context,
    private val appBuildResource: AppBuildResource
) : ApiTrustOverrideProvider {

    override fun provide(): ApiTrustConfig? {
        if (!appBuildResource.isDebug()) return null
        val keyStore = runCatching { KeyStore.getInstance("AndroidCAStore").apply { load(null) } }.getOrNull()
            ?: return null
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
        val trustManager = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
        return ApiTrustConfig(sslContext.socketFactory, trustManager)
    }
}
