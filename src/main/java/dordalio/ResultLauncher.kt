/*
 * Launches an intent and hands its parsed result to a callback. As a DefaultLifecycleObserver, an
 * implementation can do its setup in lifecycle callbacks such as onCreate.
 */
package dordalio

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.DefaultLifecycleObserver

interface ResultLauncher : DefaultLifecycleObserver {

    fun interface ResultCallback {
        fun onActivityResult(activityResult: ActivityResult)
    }

    fun <T : Any?> launchForResult(
        intent: Intent,
        parser: ResultParser<T>,
        onResult: (result: T) -> Unit
    )

}
