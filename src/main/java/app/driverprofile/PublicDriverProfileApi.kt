/*
 * Contract for fetching the public driver profile tied to a journey id.
 */
package app.driverprofile

import com.cydaza.rider.domain.driverprofile.PublicDriverProfile
import io.reactivex.Observable

interface PublicDriverProfileApi {
    fun getPublicDriverProfile(journeyId: String): Observable<PublicDriverProfile>
}
