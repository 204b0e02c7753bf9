/*
 * Records the latest activity from lifecycle callbacks, holding it weakly so the tracker never
 * keeps an activity alive on its own.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.lang.ref.WeakReference

/**
 * Keeps a weak reference to the latest created or resumed activity, cleared when it is paused.
 */
abstract class ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Exposed as a plain Java field without accessors, so Java code can read or replace the
     * reference directly.
     */
    @JvmField
    var activityRef = WeakReference<Activity>(null)

    val currentActivity: Activity?
        get() = activityRef.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears whatever reference is stored, even if the paused activity is not the stored one;
        // the next create or resume installs a fresh reference.
        activityRef.clear()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
