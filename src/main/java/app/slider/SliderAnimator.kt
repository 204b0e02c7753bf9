/*
 * Runs a time-based value animation in a background coroutine and delivers frames on the main
 * thread. animateTo loops, mapping elapsed time through the interpolator and posting onUpdate
 * about every 8 ms. At the end it posts the target value, onAnimationEnd and doOnEnd. endAnimation
 * and cancel stop the job and report a value themselves, on the calling thread.
 */
package app.slider

import android.animation.TimeInterpolator
import android.view.animation.DecelerateInterpolator
import logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal class SliderAnimator(
    private val duration: Long,
    val interpolator: TimeInterpolator = DecelerateInterpolator(),
    private val onUpdate: (value: Float) -> Unit,
    private val onAnimationEnd: (finalValue: Float) -> Unit,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    private var startValue: Float = 0f
    private var currentValue: Float = 0f
    private var startTime: Long = 0

    private val scope = CoroutineScope(defaultDispatcher)
    private var job: Job? = null

    /**
     * Interpolates a value from [from] to [to] based on a progress [fraction].
     */
    private fun interpolate(fraction: Float, from: Float, to: Float): Float = from + (to - from) * fraction

    fun animateTo(from: Float, to: Float, doOnEnd: () -> Unit = {}) {

        // A new animation cancels the running one without calling its end callbacks.
        job?.cancel()
        currentValue = from
        startValue = from

        try {
            job = scope.launch {
                // Timing starts when the coroutine first runs, not when animateTo is called.
                startTime = System.currentTimeMillis()
                var currentTime = System.currentTimeMillis()

                // A duration of zero or less skips the loop and goes straight to the final
                // callbacks.
                while (currentTime - startTime < duration) {
                    ensureActive()

                    val deltaTime = currentTime - startTime
                    // Example: with duration 300 and 150 ms elapsed, progress is 0.5. The default
                    // decelerate curve maps that to 0.75, so going from 0 to 100 yields 75.
                    val progress = deltaTime.toFloat() / duration
                    val interpolatedFraction = interpolator.getInterpolation(progress)

                    // Interpolate currentValue based on progress
                    val frameValue = interpolate(interpolatedFraction, from, to)
                    currentValue = frameValue
                    // update UI on Main thread.
                    launch(Dispatchers.Main) { onUpdate(frameValue) }

                    // Calculate the time it took to update the UI
                    val updateTime = System.currentTimeMillis() - currentTime

                    // Delay for the remaining time to ensure ~8ms between updates
                    val delayTime = MIN_FRAME_MS - updateTime
                    // Example: an iteration taking 3 ms sleeps 5 ms, and one taking 8 ms or more
                    // does not sleep. The onUpdate post is launched, not awaited, so its
                    // main-thread work is not measured.
                    delay(if (delayTime > 0) delayTime else 0L)

                    // Update the current time
                    currentTime = System.currentTimeMillis()
                }

                ensureActive()
                // The job stays active until this child runs, so isRunning is true until the final
                // callbacks finish.
                launch(Dispatchers.Main) {
                    onUpdate(to)
                    onAnimationEnd(to)
                    doOnEnd()
                }
            }
        } catch (e: CancellationException) {
            Logger[this].d { "SliderJGAnimator Animation cancelled" }
        }
    }

    fun endAnimation() {
        if(isRunning()){
            job?.cancel()
            // Reports the last computed frame rather than the target and skips doOnEnd.
            onAnimationEnd(currentValue)
        }
        job = null
    }

    fun cancel() {
        if (isRunning()) {
            job?.cancel()
            job = null
            onUpdate(startValue)
            onAnimationEnd(startValue)
        }
    }

    /**
     * False before any animation and after one completes or is cancelled.
     */
    internal fun isRunning(): Boolean = job?.isActive ?: false

    companion object {
        private const val MIN_FRAME_MS = 8 // Target time per frame in milliseconds
    }
}
