/*
 * Runs a block once on ON_CREATE, then removes its observer, ignoring every other event. If it is
 * added after creation, the registry still delivers ON_CREATE as it catches the observer up to the
 * current state.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

inline fun Lifecycle.runOnCreate(crossinline block: () -> Unit) {
    this.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    block.invoke()
                    source.lifecycle.removeObserver(this)
                }
                else -> {
                }
            }
        }
    })
}
