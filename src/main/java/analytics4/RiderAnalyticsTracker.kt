/*
 * Forwards events to a per-user geolocation tracker fetched when a user is identified; until then,
 * and after clearUser, events are dropped.
 */
package analytics4

import android.content.Context
import analytics3.AnalyticsEvent
import analytics3.AnalyticsTracker
import com.cydaza.rider.RiderApplication
import geolocation.whitelist.GeolocationEventTracker

class RiderAnalyticsTracker(private val context: Context) : AnalyticsTracker {

    private var delegate: GeolocationEventTracker? = null

    override fun trackEvent(event: AnalyticsEvent) {
        delegate?.trackEvent(event)
    }

    /**
     * Null from getUserComponent also clears the delegate; the email is unused.
     */
    override fun identify(userId: String, email: String?) {
        (context.applicationContext as RiderApplication)
            .getUserComponent(userId)
            ?.geolocationEventTracker()
            .also {
                delegate = it
            }
    }

    override fun clearUser() {
        delegate = null
    }
}
