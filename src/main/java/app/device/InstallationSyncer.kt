/*
 * Syncs the installation by delegating to fetchAndSaveInstallation, which stores the installation
 * with the given push token, then applies the threading provided by SchedulersProvider.
 */
package app.device

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.analytics.Installation
import io.reactivex.Observable

class InstallationSyncer(
    private val deviceResource: DeviceResource,
    private val threadScheduler: SchedulersProvider
) : InstallationSyncUseCase {

    override fun syncInstallation(pushToken: String): Observable<Installation> {
        return deviceResource.fetchAndSaveInstallation(pushToken).applyObservableScheduler(threadScheduler)
    }

}
