package app.location.mapper

import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import domain.LocationsRepository
import io.reactivex.Completable
import io.reactivex.Observable

internal class RemoteLocationsRepository(
    private val locationsApi: LocationsApiDefinition
) : LocationsRepository {

    override fun getLocationForSuggestion(suggestionId: String): Observable<Location> {
        return locationsApi.getLocationForSuggestion(suggestionId).map { it.toDomain() }
    }

    override fun getLocationByCoordinate(point: Point): Observable<Location> {
        return locationsApi.getLocationByCoordinate(point.latitude, point.longitude).map { it.toDomain() }
    }

    override fun getUserLocations(): Observable<List<Location>> {
        // Maps element by element, so an empty server list stays an empty list.
        return locationsApi.getUserLocations().map { list -> list.map { it.toDomain() } }
    }

    override fun addUserLocation(location: Location): Observable<Location> {
        return locationsApi.addUserLocation(location.toApiModel()).map { it.toDomain() }
    }

    override fun updateUserLocation(location: Location): Completable {
        // The location must already have an id; a null id throws here, before any request is
        // built.
        return locationsApi.updateUserLocation(location.id!!, location.toApiModel())
    }

    override fun deleteUserLocation(locationId: String): Observable<Location> {
        return locationsApi.deleteUserLocation(locationId).map { it.toDomain() }
    }
}
