package collections

/** A list holding only this item. */
fun <T> T.singletonList(): List<T> = listOf(this)
