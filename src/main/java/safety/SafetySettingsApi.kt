package safety

import be0.a0_2
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus

interface SafetySettingsApi {
    /**
     * Yields the remote status model, not the SafetySettingsStatus returned by providers.
     */
    fun getSafetySettingsStatus(): a0_2<RemoteSafetySettingsStatus>
}
