package util

/** The index of the list's last element (-1 when empty). */
fun <T> List<T>.lastPosition(): Int = lastIndex
