package comparison

object ComparatorHelper {
    /** Orders two values, a null one first. */
    fun <T : Comparable<*>> compareValues(first: T?, second: T?): Int = kotlin.comparisons.compareValues(first, second)
}
