/*
 * Supplies the installation through DeviceResource without a push token, so a stored token is kept
 * unchanged.
 */
package app.device

import com.cydaza.rider.domain.analytics.Installation
import io.reactivex.Observable

class InstallationGetter(private val deviceResource: DeviceResource) : InstallationUseCase {
    override fun execute(): Observable<Installation> {
        return deviceResource.getInstallation()
    }
}
