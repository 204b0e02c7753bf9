package remote

import app.driverprofile.PublicDriverProfileApi
import be0.r_2
import com.cydaza.rider.data.driverprofile.PublicDriverProfileApiDefinition
import com.cydaza.rider.domain.driverprofile.PublicDriverProfile

class DriverProfileApiImpl(private val publicDriverProfileApiDefinition: PublicDriverProfileApiDefinition) : PublicDriverProfileApi {
    override fun getPublicDriverProfile(journeyId: String): r_2<PublicDriverProfile> =
        publicDriverProfileApiDefinition.getPublicDriverProfile(journeyId).map {
            PublicDriverProfile(journeyId, it.data.rating, it.data.journeysCount, it.data.languages.orEmpty())
        }
}
