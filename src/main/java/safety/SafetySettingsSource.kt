package safety

import be0.a0_2
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus

/**
 * Same signature as SafetySettingsApi, so callers need not know whether a cache sits in front.
 */
interface SafetySettingsSource {
    fun getSafetySettingsStatus(): a0_2<RemoteSafetySettingsStatus>
}
