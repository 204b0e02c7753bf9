/*
 * Fetches a driver's public profile for a journey and maps it to the domain model.
 */
package remote

import app.driverprofile.PublicDriverProfileApi
import com.cydaza.rider.data.driverprofile.PublicDriverProfileApiDefinition
import com.cydaza.rider.domain.driverprofile.PublicDriverProfile
import io.reactivex.Observable

class DriverProfileApiImpl(private val publicDriverProfileApiDefinition: PublicDriverProfileApiDefinition) : PublicDriverProfileApi {
    /**
     * The journeyId argument is carried into the result, and a null languages list becomes an
     * empty one.
     */
    override fun getPublicDriverProfile(journeyId: String): Observable<PublicDriverProfile> =
        publicDriverProfileApiDefinition.getPublicDriverProfile(journeyId).map {
            PublicDriverProfile(journeyId, it.data.rating, it.data.journeysCount, it.data.languages.orEmpty())
        }
}
