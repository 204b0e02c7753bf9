package app.driverprofile

import be0.r_2
import com.cydaza.rider.domain.driverprofile.PublicDriverProfile

/**
 * Remote source for a journey's public driver profile.
 */
interface PublicDriverProfileApi {
    fun getPublicDriverProfile(journeyId: String): r_2<PublicDriverProfile>
}
