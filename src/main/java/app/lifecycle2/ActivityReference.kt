/*
 * Holds an activity weakly, so getActivity returns null once the activity has been
 * garbage-collected.
 */
package app.lifecycle2

import android.app.Activity
import java.lang.ref.WeakReference

class ActivityReference(activity: Activity) {

    private var activityRef: WeakReference<Activity>? = WeakReference(activity)

    fun getActivity(): Activity? = activityRef?.get()
}
