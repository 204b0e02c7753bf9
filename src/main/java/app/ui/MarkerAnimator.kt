package app.ui

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.util.Property
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil

/** Animates a map marker's position and rotation. */
object MarkerAnimator {

    private const val DURATION_MS = 500L

    /** The initial heading from one point to the other, in degrees clockwise from north. */
    fun bearingBetween(from: LatLng, to: LatLng): Float = SphericalUtil.computeHeading(from, to).toFloat()

    /** Turns the marker the shortest way to the given bearing. */
    fun rotate(marker: Marker, bearing: Float) {
        val from = marker.rotation % 360
        val diff = ((bearing - from + 540) % 360) - 180
        ObjectAnimator.ofFloat(marker, Property.of(Marker::class.java, Float::class.java, "rotation"), from, from + diff)
            .setDuration(DURATION_MS)
            .start()
    }

    /** Moves the marker along the great circle to the given position. */
    fun moveTo(marker: Marker, position: LatLng) {
        val evaluator = TypeEvaluator<LatLng> { fraction, start, end -> SphericalUtil.interpolate(start, end, fraction.toDouble()) }
        ObjectAnimator.ofObject(marker, Property.of(Marker::class.java, LatLng::class.java, "position"), evaluator, position)
            .setDuration(DURATION_MS)
            .start()
    }
}
