/*
 * Treats the wrapped list as a stack whose top is its last element; pop on an empty stack returns
 * null.
 */
package app.map

internal class ListStack<T>(
    var list: MutableList<T>,
) {

    fun size() = list.size

    fun isEmpty() = list.isEmpty()

    fun pop(): T? = if (isEmpty()) null else list.removeAt(size() - 1)

    fun push(element: T) {
        list.add(size(), element)
    }

    override fun toString(): String {
        return list.toString()
    }
}
