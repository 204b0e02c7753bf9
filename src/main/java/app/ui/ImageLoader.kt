package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.core.graphics.drawable.toBitmap
import app.image.BackPressListener
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.target

/**
 * Loads remote images with the app's image loader: into a view, or into a callback that gets the
 * bitmap (or null on failure). A placeholder shows while loading and an error drawable on failure;
 * an optional transformation changes the bitmap before it is shown.
 */
class ImageLoader(private val context: Context) {

    /** A load that was started; cancel drops it before its callback runs. */
    class Request(private val disposable: Disposable) {
        fun cancel() = disposable.dispose()
    }

    /** Loads the image, at most targetSize pixels a side when given, into the callback. */
    fun loadImage(imageUrl: String?, targetSize: Int? = null, onCompletion: (Boolean, Bitmap?) -> Unit): Request {
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .apply { if (targetSize != null) size(targetSize) }
            .target(
                onSuccess = { image -> onCompletion(true, image.asDrawable(context.resources).toBitmap()) },
                onError = { onCompletion(false, null) },
            )
            .build()
        return Request(SingletonImageLoader.get(context).enqueue(request))
    }

    fun loadWithCompletion(
        imageUrl: String?,
        placeholder: Drawable?,
        error: Drawable?,
        @DimenRes imageDimensionResource: Int?,
        transformation: BackPressListener<Bitmap>?,
        onCompletion: (Boolean, Bitmap?) -> Unit,
    ) {
        val size = imageDimensionResource?.let { context.resources.getDimensionPixelSize(it) }
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .apply { if (size != null) size(size) }
            .target(
                onSuccess = { image ->
                    val bitmap = image.asDrawable(context.resources).toBitmap()
                    onCompletion(true, transformation?.transform(bitmap) ?: bitmap)
                },
                onError = { onCompletion(false, error?.toBitmap()) },
            )
            .build()
        SingletonImageLoader.get(context).enqueue(request)
    }

    fun loadIntoView(
        imageUrl: String?,
        view: ImageView,
        placeholder: Drawable?,
        error: Drawable?,
        transformation: BackPressListener<Bitmap>?,
        onSuccess: (() -> Unit)?,
    ) {
        view.setImageDrawable(placeholder)
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(
                onSuccess = { image ->
                    val bitmap = image.asDrawable(context.resources).toBitmap()
                    view.setImageBitmap(transformation?.transform(bitmap) ?: bitmap)
                    onSuccess?.invoke()
                },
                onError = { view.setImageDrawable(error) },
            )
            .build()
        SingletonImageLoader.get(context).enqueue(request)
    }

    fun loadPlaceholderInto(imageUrl: String, placeholder: Drawable?, view: ImageView) {
        loadIntoView(imageUrl, view, placeholder, placeholder, null, null)
    }
}
