package geolocation.whitelist

import be0.r_2
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent

interface GetWhitelistedGeolocationEventsUseCase{

	/**
	 * Called by GeolocationEventTracker once for every tracked event.
	 */
	operator fun invoke(): r_2<List<GeolocationWhitelistedEvent>>

}
