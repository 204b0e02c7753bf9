/*
 * Supplies empty default bodies for every Application.ActivityLifecycleCallbacks method, so an
 * implementer overrides only the events it cares about.
 */
package presentation.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Can be passed wherever a lifecycle callback is registered; unimplemented events are ignored.
 */
interface ActivityCallbacks: Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
