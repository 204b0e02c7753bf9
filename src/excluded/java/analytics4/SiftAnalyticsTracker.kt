/*
 * Feeds app lifecycle events to the Sift SDK and forwards user identity to it, while ordinary
 * events are ignored. The SDK is opened from two string resources when the tracker is constructed,
 * and lifecycle callbacks then drive collect, resume, pause and close.
 */
package analytics4

import android.content.Context
import analytics3.AnalyticsEvent
import app.lifecycle2.AppLifecycleEvent
import com.solvovo.passenger.android.R
import siftscience.android.Sift
import app.info.ApplicationInformationProvider

class SiftAnalyticsTracker(
    private val context: Context,
    applicationInformationProvider: ApplicationInformationProvider
) : BaseAnalyticsTracker(applicationInformationProvider) {

    init {
        val accountKey = context.getString(R.string.sift_api_key)
        val beaconKey = context.getString(R.string.sift_api_beacon)

        Sift.open(
            context,
            Sift.Config.Builder()
                .withAccountId(accountKey)
                .withBeaconKey(beaconKey)
                .build()
        )
    }

    /**
     * Only the user id reaches Sift; the email is unused.
     */
    override fun identify(userId: String, email: String) {
        Sift.setUserId(userId)
    }

    override fun clearUser() {
        Sift.unsetUserId()
    }

    override fun trackEvent(event: AnalyticsEvent) { }

    override fun trackEventOnce(event: AnalyticsEvent) {
        super.trackEventOnce(event)
        // The superclass behaviour runs first; only lifecycle events then reach the Sift calls.
        if (event is AppLifecycleEvent) {
            handleLifecycleEvent(event)
        }
    }

    fun handleLifecycleEvent(event: AppLifecycleEvent) {
        when (event) {
            is AppLifecycleEvent.ActivityCreatedEvent -> Sift.collect()
            is AppLifecycleEvent.ActivityResumedEvent -> event.activityReference.get()?.run {
                Sift.resume(this)
            }
            is AppLifecycleEvent.ActivityPausedEvent -> Sift.pause()
            is AppLifecycleEvent.ActivityDestroyedEvent -> Sift.close()
        }
    }
}
