/*
 * Top-level helpers: a step check that throws IllegalArgumentException when told the step is not
 * positive, and the Float .. operator.
 */
package ranges

import kotlin.ranges.ClosedFloatingPointRange

fun requirePositiveStep(isPositive: Boolean, step: Number) {
	if (!isPositive) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
}

operator fun Float.rangeTo(that: Float): ClosedFloatingPointRange<Float> = FloatClosedRange(this, that)
