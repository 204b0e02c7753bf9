/*
 * Iterates an unsigned Long progression from first toward last by a signed step, and ends once
 * last has been returned.
 */
package ranges

import java.util.NoSuchElementException

internal class ULongProgressionIterator(first: ULong, private val last: ULong, step: Long) : Iterator<ULong> {
    private var hasNext: Boolean =
            if (step > 0) first <= last else first >= last

    /**
     * A negative step becomes a large ULong, and adding it wraps modulo 2^64, which subtracts:
     * step -3 from 9 gives 6.
     */
    private val step = step.toULong()

    /**
     * For an empty progression next starts at last, so the first nextULong call takes the equality
     * branch and throws NoSuchElementException.
     */
    private var next = if (!hasNext) last else first

    override fun hasNext(): Boolean = hasNext

    override fun next(): ULong = nextULong()

    fun nextULong(): ULong {
        val value = next
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
