package geolocation.whitelist

import analytics3.AnalyticsEvent
import be0.b_2

class SendGeolocationEventUseCaseImpl(private val resource: GeolocationWhitelistGateway) :
	SendGeolocationEventUseCase {

	/**
	 * Forwards the event unchanged through the gateway to the API.
	 */
	override fun sendEvent(event : AnalyticsEvent): b_2 = resource.sendEvent(event)

}
