package scheduling

/** Puts element in place of the one at index and hands the same list back. */
fun <T> MutableList<T>.replaceAt(index: Int, element: T): MutableList<T> = apply { set(index, element) }
