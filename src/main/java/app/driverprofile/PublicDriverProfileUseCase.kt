/*
 * Contract for getting the public driver profile for a given journey id.
 */
package app.driverprofile

import com.cydaza.rider.domain.driverprofile.PublicDriverProfile
import io.reactivex.Observable

interface PublicDriverProfileUseCase {
    fun fetchPublicDriverProfile(journeyId: String): Observable<PublicDriverProfile>
}
