/*
 * Runs a block once, on the first matching lifecycle event, then unregisters its observer; the
 * Fragment and FragmentActivity helpers fix that event to ON_RESUME.
 */
package app.lifecycle2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

inline fun Lifecycle.runOnEvent(desiredEvent: Lifecycle.Event, crossinline block: () -> Unit) {
    this.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == desiredEvent) {
                block.invoke()
                // Removing the observer after the block makes it one-shot, so later resumes never
                // run it again.
                source.lifecycle.removeObserver(this)
            }
        }
    })
}

inline fun Fragment.runOnFragmentResume(crossinline block: () -> Unit) {
    this.lifecycle.runOnEvent(Lifecycle.Event.ON_RESUME, block)
}

inline fun FragmentActivity.runOnActivityResume(crossinline block: () -> Unit) {
    this.lifecycle.runOnEvent(Lifecycle.Event.ON_RESUME, block)
}
