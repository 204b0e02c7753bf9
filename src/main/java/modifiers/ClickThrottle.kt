package modifiers

import android.os.SystemClock

/**
 * Class to throttle events such as click based on elapsed duration
 */
internal class ClickThrottle(
    private var thresholdMillis: Int = 500
) {
    private var lastInvokeTime: Long = 0L

    fun throttle(event: () -> Unit) {
        val elapsedTime = SystemClock.elapsedRealtime()
        if ((elapsedTime - lastInvokeTime) < thresholdMillis) {
            return
        }

        lastInvokeTime = SystemClock.elapsedRealtime()
        event()
    }
}
