/*
 * Holds a mutable count starting at zero; add adds its argument and wraps on Int overflow.
 */
package app.counter

data class DeltaCounter(
    var count: Int = 0,
) {
    fun add(that: Int) {
        count += that
    }
}
