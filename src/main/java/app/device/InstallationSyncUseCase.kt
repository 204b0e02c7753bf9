package app.device

import be0.r_2
import com.cydaza.rider.domain.analytics.Installation

interface InstallationSyncUseCase {
    /**
     * The given push token overrides any cached one and is saved.
     */
    fun syncInstallation(pushToken: String): r_2<Installation>
}
