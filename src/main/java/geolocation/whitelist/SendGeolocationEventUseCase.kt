/*
 * Contract for sending one analytics event, which completes or fails.
 */
package geolocation.whitelist

import analytics3.AnalyticsEvent
import io.reactivex.Completable

interface SendGeolocationEventUseCase
{
	fun sendEvent(event : AnalyticsEvent): Completable

}
