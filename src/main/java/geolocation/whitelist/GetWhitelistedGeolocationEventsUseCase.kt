/*
 * Invokable use case that streams lists of whitelisted geolocation events to its callers.
 */
package geolocation.whitelist

import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent
import io.reactivex.Observable

interface GetWhitelistedGeolocationEventsUseCase{

	operator fun invoke(): Observable<List<GeolocationWhitelistedEvent>>

}
