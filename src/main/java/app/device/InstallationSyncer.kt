package app.device

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
import be0.r_2
import com.cydaza.rider.domain.analytics.Installation

class InstallationSyncer(
    private val deviceResource: DeviceResource,
    private val threadScheduler: SchedulersProvider
) : InstallationSyncUseCase {

    override fun syncInstallation(pushToken: String): r_2<Installation> {
        // The installation is saved with the given push token before the threadScheduler
        // scheduling is applied to the stream.
        return deviceResource.fetchAndSaveInstallation(pushToken).applyFlowableScheduler(threadScheduler)
    }

}
