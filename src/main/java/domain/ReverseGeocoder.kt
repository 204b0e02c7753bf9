package domain

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable

/** Finds the address at a point with the device's own geocoder. */
interface ReverseGeocoder {
    fun reverseGeocode(point: Point): Observable<Location>
}
