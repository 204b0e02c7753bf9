/*
 * Reports device position from Android's LocationManager using whichever of the GPS and network
 * providers are enabled. It offers a one-shot last fix and a stream of updates, registered on the
 * main looper and removed on disposal.
 */
package androidlocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.location.LocationManagerCompat
import app.threading.SchedulersProvider
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import locationservice.DevicePositionService

/**
 * The device's position through Android's LocationManager, from the GPS and network providers.
 * Without the location permission there is no last fix and no updates.
 */
class LocationServiceImpl(
    context: Context,
    private val threadScheduler: SchedulersProvider
) : DevicePositionService {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    override fun isLocationEnabled(): Boolean = LocationManagerCompat.isLocationEnabled(locationManager)

    /** The most recent fix of the enabled providers. */
    @SuppressLint("MissingPermission")
    override fun getLastKnownPosition(): Point? = try {
        // Takes each enabled provider's cached fix and keeps the newest. For example, a GPS fix at
        // time 100 and a network fix at 200 gives the network one.
        providers().mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.toPoint()
    } catch (e: SecurityException) {
        null
    }

    @SuppressLint("MissingPermission")
    override fun observePositions(): Observable<Point> = Observable.create<Point> { emitter ->
        val listener = LocationListener { location -> emitter.onNext(location.toPoint()) }
        try {
            providers().forEach {
                // Requests updates every 5 s with no minimum distance. One listener serves both
                // providers, so both feed the same stream.
                locationManager.requestLocationUpdates(it, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper())
            }
            // Set after registering, so disposing the subscription unregisters the listener from
            // every provider at once.
            emitter.setCancellable { locationManager.removeUpdates(listener) }
        } catch (e: SecurityException) {
            emitter.onError(e)
        }
    }.subscribeOn(threadScheduler.getMainScheduler())

    /**
     * Filtered on each call, so provider changes are picked up by the next call. With none
     * enabled, the stream emits nothing.
     */
    private fun providers() = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        .filter { locationManager.isProviderEnabled(it) }

    private fun Location.toPoint() = Point(latitude, longitude, accuracy)

    companion object {
        const val UPDATE_INTERVAL_MS = 5_000L
    }
}
