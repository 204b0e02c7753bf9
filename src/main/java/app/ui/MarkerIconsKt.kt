package app.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.cydaza.rider.presentation.customviews.map.MarkerAnchor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

private const val MARKER_ANIMATION_MS = 300L

private fun Bitmap.scaledBy(scaleFactor: Float?): Bitmap =
    if (scaleFactor == null || scaleFactor == 1f) this
    else Bitmap.createScaledBitmap(this, (width * scaleFactor).toInt().coerceAtLeast(1), (height * scaleFactor).toInt().coerceAtLeast(1), true)

private fun Context.markerBitmap(@DrawableRes drawableId: Int): Bitmap =
    ContextCompat.getDrawable(this, drawableId)!!.toBitmap()

/** Sets the bitmap, scaled by the factor when one is given, as the marker's icon. */
fun MarkerOptions.setMarkerIcon(bitmap: Bitmap, scaleFactor: Float? = null): MarkerOptions =
    icon(BitmapDescriptorFactory.fromBitmap(bitmap.scaledBy(scaleFactor)))

/** Sets the drawable, scaled by the factor when one is given, as the marker's icon. */
fun MarkerOptions.setMarkerIconFromResource(context: Context, @DrawableRes drawableId: Int, scaleFactor: Float? = null): MarkerOptions =
    setMarkerIcon(context.markerBitmap(drawableId), scaleFactor)

/**
 * Loads the image at imageUrl as the icon, scaled to the map when mapScale is given; an empty URL or
 * a failed load gives the drawable instead. onTask gets the load so it can be cancelled; onComplete
 * gets the options once their icon is set.
 */
fun MarkerOptions.setMarkerImageWithDefaults(
    context: Context,
    imageUrl: String,
    @DrawableRes drawableId: Int,
    mapScale: Float?,
    onTask: (ImageLoader.Request) -> Unit,
    onComplete: (MarkerOptions) -> Unit,
) {
    if (imageUrl.isEmpty()) {
        onComplete(setMarkerIconFromResource(context, drawableId, mapScale))
        return
    }
    onTask(ImageLoader(context).loadImage(imageUrl) { success, bitmap ->
        onComplete(if (success && bitmap != null) setMarkerIcon(bitmap, mapScale) else setMarkerIconFromResource(context, drawableId, mapScale))
    })
}

/** Replaces the icon of a drawn marker the same way as setMarkerImageWithDefaults, then calls completion. */
fun Marker.updateMarkerImage(context: Context, imageUrl: String, @DrawableRes drawableId: Int, mapScale: Float?, completion: () -> Unit) {
    MarkerOptions().setMarkerImageWithDefaults(context, imageUrl, drawableId, mapScale, onTask = {}) { options ->
        options.icon?.let { setIcon(it) }
        completion()
    }
}

/** Slides the marker's anchor from one label position to the other; with no previous anchor it jumps. */
fun Marker.animateAnchorChange(fromAnchor: MarkerAnchor?, toAnchor: MarkerAnchor) {
    if (fromAnchor == null) {
        setAnchor(toAnchor.xFraction, toAnchor.yFraction)
        return
    }
    ValueAnimator.ofFloat(0f, 1f).apply {
        duration = MARKER_ANIMATION_MS
        addUpdateListener {
            val fraction = it.animatedValue as Float
            setAnchor(
                fromAnchor.xFraction + (toAnchor.xFraction - fromAnchor.xFraction) * fraction,
                fromAnchor.yFraction + (toAnchor.yFraction - fromAnchor.yFraction) * fraction,
            )
        }
    }.start()
}

/** Fades the marker out, then takes it off the map. */
fun Marker.removeWithAnimation() {
    ValueAnimator.ofFloat(alpha, 0f).apply {
        duration = MARKER_ANIMATION_MS
        addUpdateListener { alpha = it.animatedValue as Float }
        doOnEndRemove(this@removeWithAnimation)
    }.start()
}

private fun ValueAnimator.doOnEndRemove(marker: Marker) {
    addListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) {
            marker.remove()
        }
    })
}
