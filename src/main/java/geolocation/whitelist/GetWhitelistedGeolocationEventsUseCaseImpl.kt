/*
 * Answers the whitelist use case by calling the gateway's fetchWhitelistedEvents directly, so the
 * caching and fallback come from the gateway.
 */
package geolocation.whitelist

import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent
import io.reactivex.Observable

class GetWhitelistedGeolocationEventsUseCaseImpl(private val resource: GeolocationWhitelistGateway) :
	GetWhitelistedGeolocationEventsUseCase {

	override operator fun invoke(): Observable<List<GeolocationWhitelistedEvent>> =
		resource.fetchWhitelistedEvents()

}
