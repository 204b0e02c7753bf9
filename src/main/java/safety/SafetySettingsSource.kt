/*
 * Contract for reading the remote safety settings status; SafetySettingsRepository implements it
 * with a cache.
 */
package safety

import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus
import io.reactivex.Single

interface SafetySettingsSource {
    fun getSafetySettingsStatus(): Single<RemoteSafetySettingsStatus>
}
