/*
 * Passes process-wide foreground and background transitions on to a list of LifecycleCallbacks.
 * start registers this object with ProcessLifecycleOwner. After that, onStart calls onForeground
 * and onStop calls onBackground on each observer in list order, and then logs the transition.
 */
package app.bootstrap2

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.bootstrap.ApplicationStarter
import app.lifecycle2.LifecycleCallbacks
import logging.Logger

class LifecycleApplicationBootstrap(
    private val observers: List<LifecycleCallbacks>
) : ApplicationStarter, DefaultLifecycleObserver {
    override fun start(application: Application) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        observers.forEach { it.onForeground() }
        Logger.forClass(this).info { "[LifecycleApplicationBootstrap] Application goes to Foreground" }
    }

    override fun onStop(owner: LifecycleOwner) {
        observers.forEach { it.onBackground() }
        Logger.forClass(this).info { "[LifecycleApplicationBootstrap] Application goes to Background" }
    }
}
