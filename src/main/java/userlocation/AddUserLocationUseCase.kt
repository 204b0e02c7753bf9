package userlocation

import domain.Location
import domain.LocationsRepository
import io.reactivex.Single

/** Saves a new place among the rider's places; the saved place comes back with its id. */
class AddUserLocationUseCase(private val locationsRepository: LocationsRepository) {

    fun execute(location: Location): Single<Location> = locationsRepository.addUserLocation(location).firstOrError()
}
