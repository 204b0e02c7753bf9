package admin

import adminflags.AdminFlagResource
import analytics3.AnalyticsTracker
import io.reactivex.Observable
import com.solvovo.passenger.android.R
import java.util.Date
import analytics3.AnalyticsEvent as TrackedEvent

/**
 * The admin tools of debug and staging builds; ResourceGatedBootstrap initializes them at start. As
 * one of the app's trackers it keeps the events the app sends, for the admin panel to list.
 */
interface AdminResource : AnalyticsTracker {
    fun initialize()

    /** The admin menu; the screens that need a signed-in rider only when [isAdminAuth]. */
    fun loadAdminItems(isAdminAuth: Boolean): Observable<List<AdminItem>>

    /** The admin menu with the features in development after it. */
    fun loadAdminItemsWithFeatures(isAdminAuth: Boolean): Observable<List<AdminItem>>

    /** The analytics events this app has sent, newest first. */
    fun adminsList(): List<AnalyticsEvent>
}

/** The admin tools over the admin flags; the flags need nothing readied before use. */
class DefaultAdminResource(private val adminFlagResource: AdminFlagResource) : AdminResource {

    private val events = mutableListOf<AnalyticsEvent>()

    override fun initialize() = Unit

    override fun identify(userId: String, email: String?) = Unit

    override fun trackEvent(event: TrackedEvent) = synchronized(events) {
        events.add(0, AnalyticsEvent(event.name, event.properties.mapValues { it.value.value.toString() }, Date()))
    }

    override fun loadAdminItems(isAdminAuth: Boolean): Observable<List<AdminItem>> = Observable.fromCallable {
        listOfNotNull(
            AdminItem(AdminItem.Screen.HOSTS, R.string.admin_hosts_title, R.string.admin_hosts_subtitle),
            AdminItem(AdminItem.Screen.ANALYTICS_EVENTS, R.string.admin_analyticsevents_title, R.string.admin_analyticsevents_subtitle).takeIf { isAdminAuth },
            AdminItem(AdminItem.Screen.EXPERIMENTS, R.string.experiments_title, R.string.experiments_description).takeIf { isAdminAuth },
            AdminItem(AdminItem.Screen.FEATURE_FLAGS, R.string.admin_featureflag_title, R.string.admin_featureflag_subtitle).takeIf { isAdminAuth },
            AdminItem(AdminItem.Screen.COMPONENTS, R.string.ui_components_title, R.string.ui_components_subtitle).takeIf { isAdminAuth },
        )
    }

    override fun loadAdminItemsWithFeatures(isAdminAuth: Boolean): Observable<List<AdminItem>> = loadAdminItems(isAdminAuth).map {
        it + AdminItem(AdminItem.Screen.DEV_PREVIEW, R.string.dev_preview_title, R.string.dev_preview_description)
    }

    override fun adminsList(): List<AnalyticsEvent> = synchronized(events) { events.toList() }
}
