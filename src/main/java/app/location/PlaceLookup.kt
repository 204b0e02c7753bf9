/*
 * Declares two lookups that each return an Observable of Location2: one by point and one by place
 * identifier.
 */
package app.location

import io.reactivex.Observable
import com.cydaza.rider.domain.deviceposition.model.Point
import location.Location2

interface PlaceLookup {
    fun findByPoint(atPoint: Point): Observable<Location2>
    fun findByPlaceId(placeId: String): Observable<Location2>

}
