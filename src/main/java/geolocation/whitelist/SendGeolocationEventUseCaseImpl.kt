/*
 * Sends each event by passing it unchanged to the gateway, which calls the API.
 */
package geolocation.whitelist

import analytics3.AnalyticsEvent
import io.reactivex.Completable

class SendGeolocationEventUseCaseImpl(private val resource: GeolocationWhitelistGateway) :
	SendGeolocationEventUseCase {

	override fun sendEvent(event : AnalyticsEvent): Completable = resource.sendEvent(event)

}
