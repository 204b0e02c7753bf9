package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import app.numeric.roundFloatToInt
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.solvovo.passenger.android.R

/**
 * Creates a Bitmap from a drawable resource.
 * @param resource The resource ID of the drawable.
 * @return The Bitmap representation of the drawable.
 */
fun Context.createBitmapFromResource(@DrawableRes resource: Int): Bitmap {
    val drawable = requireDrawable(resource)

    // Устанавливаем границы для корректного рисования
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

    // createBitmap throws if either intrinsic size is 0 or below, as with colour drawables, so the
    // resource must have its own dimensions.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888,
    )
    val canvas = Canvas(bitmap)
    // Draws into the bounds set above, at the drawable's intrinsic pixel size for the current
    // density.
    drawable.draw(canvas)

    return bitmap
}

/**
 * Загружает изображение в MarkerOptions и настраивает иконку маркера.
 *
 * @param context Контекст для доступа к ресурсам.
 * @param imageUrl URL изображения, которое нужно загрузить.
 * @param placeholder Ресурс изображения, который показывается во время загрузки и используется, если загрузка не удалась.
 * @param size Размерный ресурс для изображения (по умолчанию R.dimen.map_default_icon_size).
 * @param scaleFactor Множитель для изменения размера изображения. Если не задан, изображение остаётся оригинального размера.
 * @param onStart Коллбек, вызываемый при запуске загрузки изображения.
 * @param completion Коллбек, вызываемый при успешной загрузке или ошибке. Возвращает MarkerOptions с настроенной иконкой.
 */
fun MarkerOptions.setMarkerImage(
    context: Context,
    imageUrl: String,
    @DrawableRes placeholder: Int,
    @DimenRes size: Int = R.dimen.map_default_icon_size,
    scaleFactor: Float? = null, // Коэффициент масштабирования
    onStart: ((ImageLoader.ImageRequest) -> Unit) = {},
    completion: (MarkerOptions) -> Unit,
): MarkerOptions {
    // onStart receives the request object returned by loadWithCompletion, so callers can keep hold
    // of it.
    onStart.invoke(
        ImageLoader(context).loadWithCompletion(
            imageUrl = imageUrl,
            placeholder = context.requireDrawable(placeholder),
            imageDimensionResource = size,
            onCompletion = { success, bitmap ->
                val finalBitmap =
                    if (success && bitmap != null) {
                        bitmap
                    } else {
                        // On failure or a null bitmap, the placeholder is drawn at its intrinsic
                        // size rather than at the size dimension, so it may not match a loaded
                        // icon.
                        context.createBitmapFromResource(placeholder)
                    }
                completion.invoke(
                    setMarkerIcon(
                        finalBitmap,
                        scaleFactor,
                    ),
                )
            },
        ),
    )
    // The icon is not set yet at this point. completion later sets it on this same instance and
    // passes that instance on.
    return this
}

/**
 * Example: 48 by 48 with a factor of 1.5 gives 72 by 72. Filtering is off, so enlarging repeats
 * pixels rather than smoothing them.
 */
fun Bitmap.scaleBitmap(scaleFactor: Float?): Bitmap {
    // Если scaleFactor равен null, возвращаем оригинальный Bitmap
    if (scaleFactor == null) return this

    // Масштабируем изображение, если scaleFactor задан
    return Bitmap.createScaledBitmap(
        this,
        (this.width * scaleFactor).roundFloatToInt(),
        (this.height * scaleFactor).roundFloatToInt(),
        false,
    )
}

/**
 * Устанавливает иконку для MarkerOptions из Bitmap с помощью BitmapDescriptorFactory.
 *
 * @param bitmap Bitmap для установки в качестве иконки.
 * @param scaleFactor Множитель для изменения размера изображения. Если не задан, изображение остаётся оригинального размера.
 * @return MarkerOptions с установленной иконкой.
 */
fun MarkerOptions.setMarkerIcon(bitmap: Bitmap, scaleFactor: Float?): MarkerOptions {
    // Применяем scaleBitmap, если scaleFactor задан
    val finalBitmap = bitmap.scaleBitmap(scaleFactor)
    icon(BitmapDescriptorFactory.fromBitmap(finalBitmap))
    return this
}

fun MarkerOptions.setMarkerIconFromResource(
    context: Context,
    @DrawableRes resource: Int,
    scaleFactor: Float?,
): MarkerOptions {
    val bitmap = context.createBitmapFromResource(resource)
    // Unlike setMarkerImage, this is synchronous, and the icon is set before the method returns.
    val fb = BitmapDescriptorFactory.fromBitmap(bitmap.scaleBitmap(scaleFactor))
    icon(fb)
    return this
}
