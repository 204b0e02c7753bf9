package userlocation

import domain.Location
import domain.LocationsRepository
import io.reactivex.Completable

/** Saves the changes to one of the rider's places. */
class UpdateUserLocationUseCase(private val locationsRepository: LocationsRepository) {

    fun execute(location: Location): Completable = locationsRepository.updateUserLocation(location)
}
