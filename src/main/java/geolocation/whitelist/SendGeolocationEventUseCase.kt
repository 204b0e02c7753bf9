package geolocation.whitelist

import analytics3.AnalyticsEvent
import be0.b_2

interface SendGeolocationEventUseCase
{
	// The tracker calls this only after the event name matched a whitelist entry.
	fun sendEvent(event : AnalyticsEvent): b_2

}
