package app.device

import be0.r_2
import com.cydaza.rider.domain.analytics.Installation

/**
 * Implemented by InstallationGetter, which neither saves nor changes the installation.
 */
interface InstallationUseCase {
    fun execute(): r_2<Installation>
}
