/*
 * Drives a repeating 0-to-1 animation on a coroutine: each frame measures time since start, wraps
 * it into the duration, interpolates it and posts the value to the main thread. The loop repeats
 * the cycle until the job is cancelled or cancel() clears the listener.
 */
package app.map

import android.animation.TimeInterpolator
import android.view.animation.DecelerateInterpolator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import logging.Logger
import java.util.concurrent.CancellationException

class InterpolatedAnimator(
    val duration: Long,
    val interpolator: TimeInterpolator = DecelerateInterpolator(),
    private var onAnimationUpdate: ((Float) -> Unit)?,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    private val scope = CoroutineScope(defaultDispatcher)
    private var job: Job? = null
    private var startTime: Long = 0
    private var currentValue = 0f
    fun cancel() {
        if (isRunning()) job?.cancel()
        job = null
        // Clearing the listener also stops a loop still running, because the loop breaks as soon
        // as it reads a null listener.
        onAnimationUpdate = null
    }

    fun isRunning() = job?.isActive == true

    fun start() {
        // Cancelling any earlier job first keeps two loops from sharing startTime and
        // currentValue.
        job?.cancel()

        try {
            job = scope.launch {
                startTime = System.currentTimeMillis()
                var lastTime: Long = System.currentTimeMillis()
                while (true) {
                    ensureActive()
                    // Progress is measured at the start of the current frame
                    val elapsedTime = (lastTime - startTime).toFloat()
                    // The remainder makes the progress wrap around; with a duration of 1000 and
                    // 1500 ms elapsed, the fraction is 500 / 1000 = 0.5.
                    val t = interpolator.getInterpolation(elapsedTime % duration / duration)
                    currentValue = lerp(t, 0f, 1f)
                    // The listener is read again on every frame, so clearing it ends the loop at
                    // the next pass.
                    val listener = onAnimationUpdate ?: break
                    launch(Dispatchers.Main) {
                        listener.invoke(currentValue)
                    } ?: break
                    // Time already spent on this frame is subtracted from the 11 ms budget; a
                    // frame that overran gets zero delay.
                    val waitTime = FRAME_TIME - (System.currentTimeMillis() - lastTime)
                    delay(waitTime.coerceAtLeast(0L))
                    lastTime = System.currentTimeMillis()
                }
            }
        } catch (cancellation: CancellationException) {
            Logger.forOwner(this).debug { CANCELLATION_MESSAGE }
        }
    }

    private fun lerp(fraction: Float, startValue: Float, endValue: Float): Float {
        // With the 0 and 1 bounds used above, this returns the fraction unchanged.
        return startValue + (endValue - startValue) * fraction
    }

    companion object {
        private const val FRAME_TIME = 11L

        private const val CANCELLATION_MESSAGE = "JRValueAnimator Animation cancelled"
    }
}
