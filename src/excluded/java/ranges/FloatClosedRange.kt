/*
 * Closed float interval returned by the Float.rangeTo operator, where membership, emptiness and
 * equality all come down to plain <= comparisons.
 */
package ranges

import kotlin.ranges.ClosedFloatingPointRange

internal class FloatClosedRange(override val start: Float, override val endInclusive: Float) : ClosedFloatingPointRange<Float> {

    override fun lessThanOrEqual(a: Float, b: Float) = isLessThanOrEqual(a, b)

    fun containsFloat(value: Float) = value >= start && value <= endInclusive

    override fun contains(value: Float) = containsFloat(value)

    internal fun isLessThanOrEqual(f: Float, b: Float) = f <= b

    /**
     * Every empty range equals every other empty range whatever its bounds, e.g. 2f..1f equals
     * 5f..0f, which is why hashCode returns -1 for all of them.
     */
    override fun equals(other: Any?): Boolean =
        other is FloatClosedRange && (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    /**
     * Written as a negation so that a NaN bound makes the range empty, since any comparison with
     * NaN is false.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun toString(): String = "$start..$endInclusive"
}
