/*
 * Turns a Point into a domain Location using the platform Geocoder. The blocking lookup runs
 * inside Observable.create, so it happens again on every subscription and on whatever thread that
 * subscription runs on.
 */
package app.location.mapper

import android.content.Context
import android.location.Geocoder
import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import domain.ReverseGeocoder
import geocoding.toLocation
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import payment.list.onErrorDisposed
import payment.list.onNextIfNotDisposed

internal class GeocoderLocationResolver(context: Context) : ReverseGeocoder {
    private val geocoder = Geocoder(context)
    override fun reverseGeocode(point: Point): Observable<Location> {
        return Observable.create { emitReverseGeocode(point, it) }
    }

    // Emits only when the geocoder finds an address; failures are forwarded as errors.
    private fun emitReverseGeocode(point: Point, emitter: ObservableEmitter<Location>) {
        try {
            // Requests at most one result. A null or empty list skips onNext and still reaches
            // onComplete, so the subscriber sees an empty stream rather than an error.
            geocoder.getFromLocation(point.latitude, point.longitude, 1)
                ?.firstOrNull()
                ?.toLocation()
                ?.let { emitter.onNextIfNotDisposed(it) }
            emitter.onComplete()
        } catch (throwable: Throwable) {
            emitter.onErrorDisposed(throwable)
        }
    }
}
