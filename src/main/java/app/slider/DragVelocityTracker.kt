/*
 * Tracks one drag at a time and turns it into a FlingVelocity when the drag ends. Each addEvent
 * feeds two things: a list of raw Y samples, capped at the 10 most recent, which gives the
 * direction, and a platform VelocityTracker, which gives the speed. finish reports both and resets
 * them, so the instance can track the next drag.
 */
package app.slider

import android.view.MotionEvent
import android.view.VelocityTracker
import kotlin.math.abs

/**
 * Keeps track of the current drag velocity and direction.
 */
internal class DragVelocityTracker {

    private var velocityTracker: VelocityTracker? = null
    /**
     * Passed to computeCurrentVelocity, this gives pixels per 100 milliseconds.
     */
    private val velocityUnits = 100
    private val maxSamples = 10
    private val positions = mutableListOf<Float>()

    fun addEvent(event: MotionEvent) {
        // Direction
        recordPosition(event)
        // Velocity
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
    }

    fun finish(startPositionY: Float): FlingVelocity {
        // If addEvent was not called since the last finish, there is no tracker, so the result is
        // zero speed, level NONE and direction 0.
        val velocity = velocityTracker?.let { vt ->
            val movementDirection = getDragDirection(startPositionY)
            vt.computeCurrentVelocity(velocityUnits)
            val velocity = vt.yVelocity
            vt.recycle()
            FlingVelocity.fromVelocity(velocity, movementDirection)
        } ?: FlingVelocity(0F, SpeedLevel.NONE, 0)

        // clean data structures
        velocityTracker = null
        positions.clear()
        return velocity
    }

    /**
     * Adds up the sign of each step, from startPositionY to the oldest kept sample and then
     * between samples; upward moves count +1. Example: start 500, samples 480, 470, 475 give +1,
     * +1, -1, which sums to 1. A zero sum also returns 1.
     */
    private fun getDragDirection(startPositionY: Float): Int {
        val directions: MutableList<Int> = ArrayList(positions.size)
        for (i in positions.indices) {
            val direction = if (i == 0) {
                signOfDelta(startPositionY, positions[i])
            } else {
                signOfDelta(positions[i - 1], positions[i])
            }
            directions.add(direction)
        }
        val accumulatedDirections = directions.sum()
        return if (accumulatedDirections >= 0) 1 else -1
    }

    private fun signOfDelta(a: Float, b: Float): Int {
        // Truncating to Int makes a move of less than one pixel count as 0.
        val delta = (a - b).toInt()
        return if (delta != 0) {
            delta / abs(delta)
        } else {
            0
        }
    }

    private fun recordPosition(event: MotionEvent) {
        if (positions.size >= maxSamples) {
            positions.removeAt(0)
        }
        positions.add(event.rawY)
    }
}
