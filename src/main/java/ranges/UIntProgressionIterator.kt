/*
 * Iterates an unsigned Int progression from first toward last by a signed step, and ends once last
 * has been returned.
 */
package ranges

import java.util.NoSuchElementException

internal class UIntProgressionIterator(first: UInt, private val last: UInt, step: Int) : Iterator<UInt> {
    private var hasNext: Boolean =
            if (step > 0) first <= last else first >= last

    /**
     * A negative step becomes a large UInt, and adding it wraps modulo 2^32, which subtracts: step
     * -2 from 10 gives 8.
     */
    private val step = step.toUInt()

    /**
     * For an empty progression next starts at last, so the first nextUInt call takes the equality
     * branch and throws NoSuchElementException.
     */
    private var next = if (!hasNext) last else first

    override fun hasNext(): Boolean = hasNext

    override fun next(): UInt = nextUInt()

    fun nextUInt(): UInt {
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
