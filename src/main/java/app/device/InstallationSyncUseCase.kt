/*
 * Declares syncing the installation with a given push token.
 */
package app.device

import com.cydaza.rider.domain.analytics.Installation
import io.reactivex.Observable

interface InstallationSyncUseCase {
    fun syncInstallation(pushToken: String): Observable<Installation>
}
