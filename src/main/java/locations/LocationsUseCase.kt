package locations

import domain.GetMyPlacesUseCase
import domain.LocationsRepository

/** The rider's saved places as the places API lists them. */
class LocationsUseCase(private val locationsRepository: LocationsRepository) : GetMyPlacesUseCase {
    override fun execute() = locationsRepository.getUserLocations()
}
