package userlocation

import domain.Location
import domain.LocationsRepository
import io.reactivex.Single

/** Removes one of the rider's places; the removed place comes back. */
class DeleteUserLocationUseCase(private val locationsRepository: LocationsRepository) {

    fun execute(locationId: String): Single<Location> = locationsRepository.deleteUserLocation(locationId).firstOrError()
}
