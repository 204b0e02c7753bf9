/*
 * Declares a single execute call that emits the device's Installation.
 */
package app.device

import com.cydaza.rider.domain.analytics.Installation
import io.reactivex.Observable

interface InstallationUseCase {
    fun execute(): Observable<Installation>
}
