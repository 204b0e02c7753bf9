/*
 * Registers activity lifecycle callbacks that turn each activity transition into an analytics
 * event and a verbose log line. Create, resume, pause and destroy map to activity events. Start
 * and stop map to app open and app close events, so those fire on every activity start and stop
 * rather than once per app visit. Saving instance state is logged but not tracked.
 */
package app.bootstrap2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import analytics3.AnalyticsTrackerBase
import app.bootstrap.ApplicationStarter
import app.lifecycle2.ActivityReference
import app.lifecycle2.AppLifecycleEvent
import app.lifecycle2.AppLifecycleEvents as AppVisibilityEvent
import logging.Logger
import presentation.base.ActivityCallbacks

class AnalyticsBootstrap(
    private val analyticsService: AnalyticsTrackerBase
) : ApplicationStarter {

    override fun start(application: Application) {
        application.registerActivityLifecycleCallbacks(LifecycleLoggingCallbacks())
    }

    inner class LifecycleLoggingCallbacks : ActivityCallbacks {

        private fun formatLifecycleLog(message: String, activity: Activity): String {
            return "[LifecycleApplicationBootstrap] $message called for activity ${activity.javaClass.name}"
        }

        /**
         * A null activity is skipped without logging. Otherwise the message is built lazily, e.g.
         * "[LifecycleApplicationBootstrap] onActivityPaused called for activity
         * com.example.MainActivity".
         */
        fun logLifecycleEvent(activity: Activity?, message: String) {
            if (activity != null) {
                Logger.on(activity).verbose { formatLifecycleLog(message, activity) }
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Each callback tracks first and logs second, and the log line depends only on the
            // activity and message, not on the tracking call.
            analyticsService.trackEvent(AppLifecycleEvent.ActivityCreatedEvent())
            logLifecycleEvent(activity, "onActivityCreated")
        }

        override fun onActivityStarted(activity: Activity) {
            analyticsService.trackEvent(AppVisibilityEvent.AppOpenEvent())
            logLifecycleEvent(activity, "onActivityStarted")
        }

        override fun onActivityResumed(activity: Activity) {
            // Only the resume event carries the activity itself, wrapped in an ActivityReference.
            analyticsService.trackEvent(AppLifecycleEvent.ActivityResumedEvent(ActivityReference(activity)))
            logLifecycleEvent(activity, "onActivityResumed")
        }

        override fun onActivityPaused(activity: Activity) {
            analyticsService.trackEvent(AppLifecycleEvent.ActivityPausedEvent())
            logLifecycleEvent(activity, "onActivityPaused")
        }

        override fun onActivityStopped(activity: Activity) {
            analyticsService.trackEvent(AppVisibilityEvent.AppCloseEvent())
            logLifecycleEvent(activity, "onActivityStopped")
        }

        override fun onActivityDestroyed(activity: Activity) {
            analyticsService.trackEvent(AppLifecycleEvent.ActivityDestroyedEvent())
            logLifecycleEvent(activity, "onActivityDestroyed")
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            logLifecycleEvent(activity, "onActivitySaveInstanceState")
        }
    }
}
