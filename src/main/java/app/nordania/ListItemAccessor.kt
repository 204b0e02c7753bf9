/*
 * Turns an index into block applied to the list item at that index.
 */
package app.nordania

class ListItemAccessor(
    val block: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        val item = items[index]

        return block(item)
    }
}
