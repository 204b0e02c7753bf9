package tracking

import analytics3.AnalyticsTracker
import analytics3.AnalyticsTrackerBase
import analytics4.RiderAnalyticsTracker
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** The analytics: one tracker set behind AnalyticsTrackerBase. */
@Module
class TrackingModule {

    /** The rider tracker sends the signed-in user's whitelisted events to the backend. */
    @Provides
    fun provideTrackers(context: Context): Set<@JvmSuppressWildcards AnalyticsTracker> = setOf(RiderAnalyticsTracker(context))

    @Provides
    @Singleton
    fun provideAnalyticsTracker(trackers: Set<@JvmSuppressWildcards AnalyticsTracker>): AnalyticsTrackerBase = AnalyticsTrackers(trackers)
}
