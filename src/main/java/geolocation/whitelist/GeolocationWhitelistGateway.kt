/*
 * Connects the cache to the API. Whitelist reads wrap the tiered cache with withDefaults and
 * withFallbackList, passing the API request as the fallback list source. Sends go straight to the
 * API.
 */
package geolocation.whitelist

import analytics3.AnalyticsEvent
import cache.RxTieredCache
import cache.withDefaults
import cache.withFallbackList
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent
import io.reactivex.Observable

class GeolocationWhitelistGateway(
    private val api: GeolocationWhitelistApi,
    private val repository: RxTieredCache<String, GeolocationWhitelistedEvent>
)
{
    fun fetchWhitelistedEvents(): Observable<List<GeolocationWhitelistedEvent>> =
        withDefaults(repository).withFallbackList(api.getWhitelistedEvents())

    fun sendEvent(event : AnalyticsEvent) = api.sendEvent(event)

}
