package com.cydaza.rider.performance

import android.os.Process
import android.os.SystemClock
import io.reactivex.Observable

/** The app's start time: how long the process took from its start until the rider's session was up. */
object PerformanceMonitor {

    fun isEnabled(): Boolean = true

    /** Measured when subscribed: the milliseconds since the process started. */
    fun startupTimes(): Observable<Long> =
        Observable.fromCallable { SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime() }
}
