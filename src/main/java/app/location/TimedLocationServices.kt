/*
 * After start, a flag stays enabled for a fixed number of seconds, then an RxJava timer clears it.
 * isEnabled only reads this flag.
 */
package app.location

import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import java.util.concurrent.TimeUnit

class TimedLocationServices(private val seconds: Long) : LocationToggle {

    /**
     * Volatile because the timer callback clears the flag on another thread while callers read it.
     */
    @Volatile
    private var enabled = false

    private var subscription: Disposable? = null

    override fun start() {
        // Calls to start while the flag is already enabled are ignored, so the window is never
        // extended or restarted.
        if (enabled) return

        Logger.of(this).log { "Enabling on device location services for $seconds seconds" }
        enabled = true
        subscription = Observable.timer(seconds, TimeUnit.SECONDS)
            .subscribeBy {
                stop()
            }
    }

    private fun stop() {
        Logger.of(this).log { "Disabling on device location services, will use our places services again" }
        enabled = false
    }

    override fun isEnabled(): Boolean = enabled
}
