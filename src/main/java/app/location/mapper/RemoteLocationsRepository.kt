package app.location.mapper

import be0.b_2
import be0.r_2
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import domain.LocationsRepository

internal class RemoteLocationsRepository(
    private val locationsApi: LocationsApiDefinition
) : LocationsRepository {

    override fun getLocationForSuggestion(suggestionId: String): r_2<Location> {
        return locationsApi.getLocationForSuggestion(suggestionId).map { it.toDomain() }
    }

    override fun getLocationByCoordinate(point: Point): r_2<Location> {
        return locationsApi.getLocationByCoordinate(point.latitude, point.longitude).map { it.toDomain() }
    }

    override fun getUserLocations(): r_2<List<Location>> {
        // Each item is mapped separately; an empty response gives an empty list.
        return locationsApi.getUserLocations().map { list -> list.map { it.toDomain() } }
    }

    override fun addUserLocation(location: Location): r_2<Location> {
        // The result comes from the response, not from the location passed in.
        return locationsApi.addUserLocation(location.toApiModel()).map { it.toDomain() }
    }

    override fun updateUserLocation(location: Location): b_2 {
        // Throws NullPointerException when the location has no id, before the request is built.
        return locationsApi.updateUserLocation(location.id!!, location.toApiModel())
    }

    override fun deleteUserLocation(locationId: String): r_2<Location> {
        return locationsApi.deleteUserLocation(locationId).map { it.toDomain() }
    }
}
