package domain

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Completable
import io.reactivex.Observable

/** The places of the API: a suggestion's location and the rider's saved places. */
interface LocationsRepository {
    fun getLocationForSuggestion(suggestionId: String): Observable<Location>
    fun getLocationByCoordinate(point: Point): Observable<Location>
    fun getUserLocations(): Observable<List<Location>>
    fun addUserLocation(location: Location): Observable<Location>
    fun updateUserLocation(location: Location): Completable
    fun deleteUserLocation(locationId: String): Observable<Location>
}
