/*
 * Reports the app as in background whenever the process-wide lifecycle state is below STARTED.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import appstatus.LogSink

class AppBackgroundChecker : LogSink {
    override fun isInBackground(): Boolean {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        return !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }
}
