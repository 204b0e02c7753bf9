/*
 * Converts the safety settings API model into a RemoteSafetySettingsStatus, mapping its
 * safetyStatus and emergencyStatus with the same function.
 */
package safetysettings

import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus

/**
 * Primary and Secondary map the same way and keep only status, so which variant the API sent is
 * not preserved in the domain value.
 */
internal fun mapSafetyStatusApiModel(
	safetyStatus: SafetySettingsStatusApiModel.SafetyStatus
): RemoteSafetySettingsStatus.SafetyStatus = when (safetyStatus) {
	is SafetySettingsStatusApiModel.SafetyStatus.Primary -> RemoteSafetySettingsStatus.SafetyStatus(
		safetyStatus.status
	)
	is SafetySettingsStatusApiModel.SafetyStatus.Secondary -> RemoteSafetySettingsStatus.SafetyStatus(
		safetyStatus.status
	)
}

internal fun SafetySettingsStatusApiModel.toRemoteSafetySettingsStatus() =
	RemoteSafetySettingsStatus(
		mapSafetyStatusApiModel(safetyStatus),
		mapSafetyStatusApiModel(emergencyStatus)
	)
