package pickupformat

import app.journey.state3.QuaneVan
import app.ui.TextResource
import clock.Clock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** The clock time [eta] seconds from now, in [pattern]. */
fun formatTime(eta: Int, clock: Clock, pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(clock.currentTimeMillis() + eta * 1000L))

/** Metres from the driver's vehicle to the pickup point, or null when the journey has no pickup yet. */
fun pickupDistanceMeters(state: QuaneVan): Double? {
    val pickup = (if (state.hasStops) state.pickUpPoint else null) ?: return null
    val vehicle = state.location.point
    val results = FloatArray(1)
    android.location.Location.distanceBetween(vehicle.latitude, vehicle.longitude, pickup.latitude, pickup.longitude, results)
    return results[0].toDouble()
}

/** That distance as the rider reads it: metres below a kilometre, else kilometres with one decimal. */
fun pickupDistanceFormatted(state: QuaneVan): TextResource? = pickupDistanceMeters(state)?.let { meters ->
    TextResource(if (meters < 1000) "${meters.roundToInt()} m" else String.format(Locale.getDefault(), "%.1f km", meters / 1000))
}
