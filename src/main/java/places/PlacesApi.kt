/*
 * Contract that fetches a place's Location2 by place id as an Observable.
 */
package places

import io.reactivex.Observable
import location.Location2

interface PlacesApi {
    fun fetchPlace(placeId: String): Observable<Location2>
}
