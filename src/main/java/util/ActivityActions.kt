package util

import android.app.Activity

/** Actions an activity takes on its own thread. */
object ActivityActions {
    fun perform(activity: Activity, action: () -> Unit) = activity.runOnUiThread(action)
}
