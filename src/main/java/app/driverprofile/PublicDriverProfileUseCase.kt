package app.driverprofile

import be0.r_2
import com.cydaza.rider.domain.driverprofile.PublicDriverProfile

/**
 * Loads the public profile of the driver for one journey.
 */
interface PublicDriverProfileUseCase {
    fun fetchPublicDriverProfile(journeyId: String): r_2<PublicDriverProfile>
}
