package geolocation.whitelist

import analytics3.AnalyticsEvent
import be0.b_2
import be0.r_2
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent

interface GeolocationWhitelistApi
{
    // Only called after the tracker has matched the event against the whitelist.
    fun sendEvent(event : AnalyticsEvent): b_2

    fun getWhitelistedEvents(): r_2<List<GeolocationWhitelistedEvent>>

}
