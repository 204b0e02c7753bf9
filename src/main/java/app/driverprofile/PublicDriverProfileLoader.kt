/*
 * Fulfils the driver profile use case by delegating to the repository's cache-first lookup, so a
 * failed cache read falls back to the API.
 */
package app.driverprofile

import com.cydaza.rider.domain.driverprofile.PublicDriverProfile
import io.reactivex.Observable

class PublicDriverProfileLoader(
    private val resource: DriverProfileRepository
): PublicDriverProfileUseCase {
    override fun fetchPublicDriverProfile(journeyId: String): Observable<PublicDriverProfile> = resource.getProfile(journeyId)
}
