package app.device

import be0.r_2
import com.cydaza.rider.domain.analytics.Installation

/**
 * Returns the installation without overriding its push token and without saving it.
 */
class InstallationGetter(private val deviceResource: DeviceResource) : InstallationUseCase {
    override fun execute(): r_2<Installation> {
        return deviceResource.getInstallation()
    }
}
