/*
 * Contract for the remote call that returns the safety settings status.
 */
package safety

import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus
import io.reactivex.Single

interface SafetySettingsApi {
    fun getSafetySettingsStatus(): Single<RemoteSafetySettingsStatus>
}
