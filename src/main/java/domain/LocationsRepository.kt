package domain

import be0.b_2
import be0.r_2
import com.cydaza.rider.domain.deviceposition.model.Point

/** The places of the API: a suggestion's location and the rider's saved places. */
interface LocationsRepository {
    fun getLocationForSuggestion(suggestionId: String): r_2<Location>
    fun getLocationByCoordinate(point: Point): r_2<Location>
    fun getUserLocations(): r_2<List<Location>>
    fun addUserLocation(location: Location): r_2<Location>
    fun updateUserLocation(location: Location): b_2
    fun deleteUserLocation(locationId: String): r_2<Location>
}
