/*
 * Serves GeolocationWhitelistApi from the geolocation API definition, translating events on the
 * way out and responses on the way in.
 */
package geolocationapi

import analytics3.AnalyticsEvent
import com.cydaza.rider.data.geolocation.GeolocationApiDefinition
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent
import geolocation.whitelist.GeolocationWhitelistApi
import io.reactivex.Completable
import io.reactivex.Observable

class GeolocationWhitelistApiImpl(private val definition: GeolocationApiDefinition) : GeolocationWhitelistApi {

    /**
     * Only the event's name is sent, as a one-entry map under "name".
     */
    override fun sendEvent(event: AnalyticsEvent): Completable =
        definition.sendEvent(mapOf("name" to event.name))

    override fun getWhitelistedEvents(): Observable<List<GeolocationWhitelistedEvent>> =
        definition.getWhitelistedEvents().map { response -> response.data.map { GeolocationWhitelistedEvent(it) } }
}
