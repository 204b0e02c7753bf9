/*
 * Builds the app-wide Coil image loader at start and installs it as the singleton. The builder
 * gets a GIF decoder chosen by API level, hardware bitmaps switched off on emulators, and memory
 * and disk caches disabled. When the provider returns a trust configuration, a component registry
 * is added whose OkHttp fetcher uses that configuration's socket factory and trust manager.
 */
package app.bootstrap2

import android.app.Application
import android.os.Build
import androidx.annotation.DeprecatedSinceApi
import app.bootstrap.ApplicationStarter
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.Uri
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.CachePolicy
import coil3.request.allowHardware
import app.view.EmulatorDetector
import trust.ApiTrustOverrideProvider
import network.api.ApiTrustConfig as TrustConfig
import okhttp3.Call
import okhttp3.OkHttpClient

class TrustOverrideBootstrap(
    private val apiTrustOverrideProvider: ApiTrustOverrideProvider
) : ApplicationStarter {

    companion object {
        fun createCallFactory(trustConfig: TrustConfig): Call.Factory {
            return OkHttpClient.Builder()
                .sslSocketFactory(trustConfig.socketFactory, trustConfig.trustManager)
                .build()
        }
    }

    override fun start(application: Application) {
        // The trust step runs after the components call here, so when a configuration is present
        // its registry replaces the one set in this step.
        val imageLoader: ImageLoader = ImageLoader
            .Builder(application)
            .components(
                ComponentRegistry.Builder().apply {
                    // From API 28 the platform AnimatedImageDecoder is used, and below that the
                    // GifDecoder fallback.
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> add(AnimatedImageDecoder.Factory())
                        else -> add(GifDecoder.Factory())
                    }
                }.build()
            ).let(::applyConditionalOverride)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .diskCachePolicy(CachePolicy.DISABLED)
            .let { builder -> applyTrustConfiguration(builder, apiTrustOverrideProvider.provide()) }
            .build()

        SingletonImageLoader.setSafe { imageLoader }
    }

    @DeprecatedSinceApi(api = Build.VERSION_CODES.N_MR1)
    fun applyTrustConfiguration(builder: ImageLoader.Builder, trustConfiguration: TrustConfig?): ImageLoader.Builder {
        // A null configuration returns the builder untouched, keeping the registry already set in
        // start.
        return trustConfiguration
            ?.run {
                // Because this registry replaces the earlier one, the same API-level decoder
                // choice is added again. The fetcher is registered for Uri and builds its OkHttp
                // client through createCallFactory when Coil asks for it.
                val config = ComponentRegistry.Builder()
                    .add(OkHttpNetworkFetcherFactory(callFactory = { createCallFactory(this) }), Uri::class)
                    .apply {
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> add(AnimatedImageDecoder.Factory())
                            else -> add(GifDecoder.Factory())
                        }
                    }
                    .build()
                builder.components(config)
            }
            ?: builder
    }

    fun applyConditionalOverride(builder: ImageLoader.Builder): ImageLoader.Builder {
        return when {
            // On emulators hardware bitmaps are turned off, and on other devices the builder
            // passes through unchanged.
            EmulatorDetector.isEmulator() -> builder.allowHardware(false)
            else -> builder
        }
    }
}
