/*
 * Builds the OkHttp client that Glide uses for GlideModel requests when a TLS trust override is
 * configured. At registration the base module registers first, then a Dagger GlideComponent built
 * from the application's component injects the provider, and only after that is the trust config
 * read. This order is required because the lateinit provider stays unset until injectDependencies
 * runs.
 */
package com.cydaza.rider.glide

import android.content.Context
import androidx.annotation.DeprecatedSinceApi
import network.api.TrustConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.cydaza.rider.RiderApplication
import glidemodel.GlideModel
import glidemodule.GlideModuleBase
import network.ApiTrustOverrideProvider
import okhttp3.OkHttpClient
import java.io.InputStream
import javax.inject.Inject

@DeprecatedSinceApi(api = 25)
class TrustOverrideGlideModule : GlideModuleBase() {

    /**
     * Set only by injectDependencies. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var trustOverrideProvider: ApiTrustOverrideProvider

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        injectDependencies(context)
        // Only when a trust override is configured, image loading goes through a client using it
        trustOverrideProvider.getTrustConfig()?.let {
            registry.r(GlideModel::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(createOkHttpClient(it)))
        }
    }

    fun injectDependencies(context: Context) {
        // The cast throws ClassCastException if the application object is not a RiderApplication.
        val appComponent = (context.applicationContext as RiderApplication).appComponent
        GlideComponent.builder()
            .appComponent(appComponent)
            .build()
            .inject(this)
    }

    fun createOkHttpClient(trustConfig: TrustConfig): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // The socket factory and the trust manager both come from the same TrustConfig, so
        // certificate checks follow that config.
        builder.sslSocketFactory(trustConfig.getSocketFactory(), trustConfig.getTrustManager())
        return builder.build()
    }
}
