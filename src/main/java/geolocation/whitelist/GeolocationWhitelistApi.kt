/*
 * Remote contract for the whitelist: it posts one analytics event and fetches the whitelisted
 * events as lists.
 */
package geolocation.whitelist

import analytics3.AnalyticsEvent
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent
import io.reactivex.Completable
import io.reactivex.Observable

interface GeolocationWhitelistApi
{
    fun sendEvent(event : AnalyticsEvent): Completable

    fun getWhitelistedEvents(): Observable<List<GeolocationWhitelistedEvent>>

}
