package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import app.image.BackPressListener
import java.io.File

/**
 * Converts an Exif orientation integer value to the corresponding rotation angle.
 *
 * This function handles the following mappings:
 * - ExifInterface.ORIENTATION_ROTATE_90 (value 6) to 90度.
 * - ExifInterface.ORIENTATION_ROTATE_180 (value 3) to 180度.
 * - ExifInterface.ORIENTATION_ROTATE_270 (value 8) to 270度.
 * For any other orientation value, the function returns 0度, indicating no rotation needed.
 *
 * @receiver The Exif orientation value.
 * @return Float The rotation angle in degrees (0度, 90度, 180度, or 270度).
 */
fun Int.rotationForExif(): Float =
    when (this) {
        // Only these three Exif values rotate; flipped or transposed orientations fall to the else
        // branch and come back as 0 degrees, with no mirroring.
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> 0f
    }

/**
 * Loads a thumbnail from a [File] and returns it as a [Bitmap].
 * If the file cannot be decisively loaded or an error occurs during processing, null is returned.
 *
 * @param[size] The desired dimension (width and height) for the square thumbnail.
 * @return A [Bitmap] representing the loaded, rotated and cropped thumbnail, or null if loading fails.
 */
fun File.loadThumbnail(size: Int): Bitmap? =
    runCatching {
        // Any exception while reading Exif, decoding or building the bitmap is caught by
        // runCatching and turns into a null result instead of being thrown.
        val ei = ExifInterface(this.absolutePath)
        // A file with no orientation tag defaults to normal, which maps to 0 degrees.
        val orientation = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        val matrix = Matrix()
        // The rotation is applied in the final createBitmap, after the crop. The square is cut
        // from the unrotated pixels, and a 90 or 270 degree turn still leaves it size by size.
        matrix.preRotate(orientation.rotationForExif())
        val bitmap = BitmapFactory.decodeFile(this.absolutePath)
        // Scales and centre-crops to size by size, so the 0, 0, size, size region passed below
        // always fits inside the source.
        val smallerBitmap = ThumbnailUtils.extractThumbnail(bitmap, size, size)
        // With filter on, rotated pixels are smoothed. For a size of 200 the result stays 200 by
        // 200 at any of the four angles.
        Bitmap.createBitmap(smallerBitmap, 0, 0, size, size, matrix, true)
    }.getOrNull()

fun ImageView.setImage(
    imageWrapper: ImageSource?,
    @DrawableRes placeholder: Int? = null,
    onSuccess: (() -> Unit)? = null,
) {
    // A null source clears the view rather than leaving an earlier image showing.
    when (imageWrapper) {
        is ImageSource.UrlSource -> apply {
            // Only URL sources go through the loader and can call onSuccess. Resource sources are
            // set synchronously and never call it.
            context?.apply {
                loadImageWithCallback(
                    imageUrl = imageWrapper.url,
                    placeholder = placeholder,
                    error = null,
                    transformation = null,
                    onSuccess = onSuccess,
                )
            }
        }
        is ImageSource.ResourceSource -> setImageResource(imageWrapper.res)
        null -> setImageDrawable(null)
    }
}

/**
 * Loads an image from the given [imageUrl] into this [ImageView] with optional resizing,
 * placeholder, error, and transformation support.
 *
 * This function provides a flexible way to load images with additional settings compared to a basic load operation.
 * It uses the [ImageLoader] to fetch the image.
 *
 * @receiver The target [ImageView] where the image will be displayed.
 * @param imageUrl The URL of the image to load.
 * @param size The desired size of the image as a dimension resource (optional).
 * @param placeholder A drawable resource to show while loading the image (optional).
 * @param error A drawable resource to show in case of a loading error (optional).
 * @param transformation A transformation applied to the loaded [Bitmap] (optional).
 * @param onCompletion A callback invoked when either the image is loaded or an error occurs.
 *                     The first parameter is a Boolean indicating whether the load was successful (`true`).
 *                     The second parameter is the loaded [Bitmap] or `null` if an error occurred.
 * @see ImageLoader.loadWithCompletion
 */
fun ImageView.loadImage(
    imageUrl: String?,
    @DimenRes size: Int? = null,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes error: Int? = null,
    transformation: BackPressListener<Bitmap>? = null,
    onCompletion: (Boolean, Bitmap?) -> Unit,
) {
    val imageLoader = ImageLoader(context)
    val placeholderDrawable = placeholder?.let { context.requireDrawable(it) }
    val errorDrawable = error?.let { context.requireDrawable(it) }
    imageLoader.loadWithCompletion(
        imageUrl = imageUrl,
        placeholder = placeholderDrawable,
        error = errorDrawable,
        imageDimensionResource = size,
        transformation = transformation,
        onCompletion = onCompletion,
    )
}

fun ImageView.loadImageWithCallback(
    imageUrl: String?,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes error: Int? = null,
    transformation: BackPressListener<Bitmap>? = null,
    onSuccess: (() -> Unit)? = null,
) {
    // Unlike loadImage, this gives the view itself to the loader and reports success only, with no
    // failure callback.
    ImageLoader(context).loadIntoView(
        imageUrl = imageUrl,
        view = this,
        placeholder = placeholder?.let { context.requireDrawable(it) },
        error = error?.let { context.requireDrawable(it) },
        transformation = transformation,
        onSuccess = onSuccess,
    )
}

fun ImageView.loadImageWithPlaceholder(
    imageUrl: String,
    @DrawableRes placeholder: Int? = null,
) {
    ImageLoader(context).loadPlaceholderInto(
        imageUrl = imageUrl,
        placeholder = placeholder?.let { context.requireDrawable(it) },
        view = this,
    )
}
