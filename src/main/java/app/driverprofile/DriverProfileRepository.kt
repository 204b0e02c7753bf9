/*
 * Serves a journey's public driver profile from the tiered cache and falls back to the API when
 * the cache read fails. API results pass through putReactive, so callers get what the cache write
 * emits.
 */
package app.driverprofile

import cache.RxTieredCache
import com.cydaza.rider.domain.driverprofile.PublicDriverProfile
import io.reactivex.Observable

class DriverProfileRepository(
    private val api: PublicDriverProfileApi,
    private val repository: RxTieredCache<String, PublicDriverProfile>
) {

    fun readFromRepository(journeyId: String): Observable<PublicDriverProfile> =
        repository.getReactive(journeyId)

    fun getProfile(journeyId: String): Observable<PublicDriverProfile> =
        readFromRepository(journeyId).onErrorResumeNext(fetchFromApi(journeyId))

    fun fetchFromApi(journeyId: String): Observable<PublicDriverProfile> =
        api.getPublicDriverProfile(journeyId).flatMap { repository.putReactive(it) }
}
