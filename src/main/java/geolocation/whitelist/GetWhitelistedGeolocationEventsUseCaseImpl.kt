package geolocation.whitelist

import be0.r_2
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent

class GetWhitelistedGeolocationEventsUseCaseImpl(private val resource: GeolocationWhitelistGateway) :
	GetWhitelistedGeolocationEventsUseCase {

	/**
	 * Delegates to the gateway, so the list comes from its cache-with-fallback chain.
	 */
	override operator fun invoke(): r_2<List<GeolocationWhitelistedEvent>> =
		resource.fetchWhitelistedEvents()

}
