package domain

import be0.r_2
import com.cydaza.rider.domain.deviceposition.model.Point

/** Finds the address at a point with the device's own geocoder. */
interface ReverseGeocoder {
    fun reverseGeocode(point: Point): r_2<Location>
}
