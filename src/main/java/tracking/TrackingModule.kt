package tracking

import admin.AdminResource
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

    /**
     * The rider tracker sends the signed-in user's whitelisted events to the backend; the admin
     * resource keeps every event for the admin panel.
     */
    @Provides
    fun provideTrackers(context: Context, adminResource: AdminResource): Set<@JvmSuppressWildcards AnalyticsTracker> = setOf(RiderAnalyticsTracker(context), adminResource)

    @Provides
    @Singleton
    fun provideAnalyticsTracker(trackers: Set<@JvmSuppressWildcards AnalyticsTracker>): AnalyticsTrackerBase = AnalyticsTrackers(trackers)
}
