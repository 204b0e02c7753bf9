package app.driverprofile

import be0.r_2
import cache.RxTieredCache
import com.cydaza.rider.domain.driverprofile.PublicDriverProfile

/**
 * Cache entries are keyed by journey id.
 */
class DriverProfileRepository(
    private val api: PublicDriverProfileApi,
    private val repository: RxTieredCache<String, PublicDriverProfile>
) {

    fun readFromRepository(journeyId: String): r_2<PublicDriverProfile> =
        repository.getReactive(journeyId)

    /**
     * Any error from the cache read falls back to the API.
     */
    fun getProfile(journeyId: String): r_2<PublicDriverProfile> =
        readFromRepository(journeyId).onErrorResumeNext(fetchFromApi(journeyId))

    /**
     * Each API result is written to the cache before it reaches the caller.
     */
    fun fetchFromApi(journeyId: String): r_2<PublicDriverProfile> =
        api.getPublicDriverProfile(journeyId).flatMap { repository.putReactive(it) }
}
