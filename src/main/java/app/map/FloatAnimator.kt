package app.map

import android.animation.TimeInterpolator
import android.animation.ValueAnimator

/**
 * Runs a value from 0 to 1 over the given duration through the interpolator, handing each
 * interpolated value to onUpdate.
 */
class FloatAnimator(
    duration: Long,
    interpolator: TimeInterpolator,
    private val onUpdate: (Float) -> Unit
) {
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        this.interpolator = interpolator
        addUpdateListener { onUpdate(it.animatedValue as Float) }
    }

    fun start() {
        animator.start()
    }

    fun cancel() {
        animator.cancel()
    }
}
