package app.driverprofile

import be0.r_2
import com.cydaza.rider.domain.driverprofile.PublicDriverProfile

class PublicDriverProfileLoader(
    private val resource: DriverProfileRepository
): PublicDriverProfileUseCase {
    /**
     * Delegates to the repository, which tries its cache before the API.
     */
    override fun fetchPublicDriverProfile(journeyId: String): r_2<PublicDriverProfile> = resource.getProfile(journeyId)
}
