/*
 * Registers mappers, keyers, fetcher factories and decoder factories on a component builder, and
 * provides helpers that link a request to its target. registerComponents calls
 * canUseHardwareBitmaps to decide whether the static image decoder is added before the
 * BitmapFactory decoder, and both decoders share one semaphore. createRequestDelegate and
 * hasTarget only read a request's target, size resolver and lifecycle.
 */
package app.coil

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build

import app.coil.decode.BitmapFactoryDecoder
import app.coil.decode.OrientationPolicy
import app.coil.decode.StaticImageDecoder
import app.coil.fetch.AssetUriFetcher
import app.coil.fetch.BitmapFetcher
import app.coil.fetch.ContentUriFetcher
import app.coil.fetch.DrawableFetcher
import app.coil.fetch.ResourceUriFetcher
import app.coil.key.UriKeyer
import app.coil.map.AndroidUriMapper
import app.coil.map.ResourceIntMapper
import app.coil.request.ImageRequest
import app.coil.request.ImageResult
import app.coil.request.JobRequestDelegate
import app.coil.request.RequestDelegate
import app.coil.request.requestLifecycle
import app.coil.request.requestManager
import app.coil.size.ViewSizeResolver
import app.coil.target.ViewTarget

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Semaphore

/**
 * Mappers are registered for Uri and Int inputs, while the keyer and the asset, content and
 * resource fetcher factories are registered for ImageUri; Drawable and Bitmap inputs get their own
 * fetcher factories.
 */
fun registerComponents(builder: Components.Builder, options: ImageLoaderImpl.Options): Components.Builder {
    builder.addMapper(AndroidUriMapper(), Uri::class)
    builder.addMapper(ResourceIntMapper(), Int::class)
    builder.addKeyer(UriKeyer(), ImageUri::class)
    builder.addFetcherFactory(AssetUriFetcher.Factory(), ImageUri::class)
    builder.addFetcherFactory(ContentUriFetcher.Factory(), ImageUri::class)
    builder.addFetcherFactory(ResourceUriFetcher.Factory(), ImageUri::class)
    builder.addFetcherFactory(DrawableFetcher.Factory(), Drawable::class)
    builder.addFetcherFactory(BitmapFetcher.Factory(), Bitmap::class)
    // Shared by both decoders to bound how many decodes run at once
    val decoderSemaphore = Semaphore(decoderParallelism(options))
    // The static decoder factory is added only when canUseHardwareBitmaps is true, but the
    // BitmapFactory decoder is always added, so a decoder factory is registered on every SDK and
    // orientation policy.
    if (canUseHardwareBitmaps(options)) {
        builder.addDecoderFactory(StaticImageDecoder.Factory(decoderSemaphore))
    }
    builder.addDecoderFactory(BitmapFactoryDecoder.Factory(decoderSemaphore, orientationPolicy(options)))
    return builder
}

/**
 * True only when SDK_INT is at least 29, the image decoder is enabled and the orientation policy
 * is PERFORMANCE or ALL; on SDK 28 it returns false whatever the policy.
 */
fun canUseHardwareBitmaps(options: ImageLoaderImpl.Options): Boolean {
    if (Build.VERSION.SDK_INT >= 29 && isImageDecoderEnabled(options)) {
        val policy = orientationPolicy(options)
        if (policy == OrientationPolicy.PERFORMANCE || policy == OrientationPolicy.ALL) {
            return true
        }
    }
    return false
}

/**
 * A view target gets a delegate from its view's request manager, with the job attached; any other
 * target, including null, gets a JobRequestDelegate that wraps the job directly.
 */
fun createRequestDelegate(request: ImageRequest, job: Deferred<ImageResult>): RequestDelegate {
    if (request.target is ViewTarget) {
        return requestManager((request.target as ViewTarget).view).attach(job)
    }
    return JobRequestDelegate(job)
}

/**
 * True if any of three links exists: a ViewTarget, a ViewSizeResolver, or a non-null lifecycle
 * from requestLifecycle.
 */
fun hasTarget(request: ImageRequest): Boolean {
    return request.target is ViewTarget || request.sizeResolver is ViewSizeResolver || requestLifecycle(request) != null
}
