package userlocation

import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import domain.LocationsRepository
import io.reactivex.Single

/**
 * The rider's saved place that a place about to be saved as a favourite repeats: the one with the
 * same id, or the one at the same point. Fails with NoSuchElementException when none does.
 */
class CheckForDuplicateFavouritesUseCase(private val locationsRepository: LocationsRepository) {

    fun checkByIdentifier(locationIdentifier: String): Single<Location> = findSaved { it.id == locationIdentifier }

    fun checkByPoint(point: Point): Single<Location> =
        findSaved { it.point.latitude == point.latitude && it.point.longitude == point.longitude }

    private fun findSaved(repeats: (Location) -> Boolean): Single<Location> =
        locationsRepository.getUserLocations().firstOrError().map { saved -> saved.first(repeats) }
}
