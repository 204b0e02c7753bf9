/*
 * Implements SafetySettingsApi by fetching the status through SafetySettingsStatusApiDefinition as
 * a Single, then mapping the payload to a domain RemoteSafetySettingsStatus with the shared
 * mapper.
 */
package safetysettings

import com.cydaza.rider.data.safety.settings.SafetySettingsStatusApiDefinition
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus
import io.reactivex.Single
import safety.SafetySettingsApi

internal class SafetySettingsStatusRepository(private val apiClientDefinition: SafetySettingsStatusApiDefinition) :
	SafetySettingsApi {
	/**
	 * An error from the API Single passes through map unchanged to the subscriber.
	 */
	override fun getSafetySettingsStatus(): Single<RemoteSafetySettingsStatus> =
		apiClientDefinition.getSafetySettingsStatus().map(::mapApiModel)

	companion object {
		private fun mapApiModel(apiModel: SafetySettingsStatusApiModel): RemoteSafetySettingsStatus =
			apiModel.toRemoteSafetySettingsStatus()
	}
}
