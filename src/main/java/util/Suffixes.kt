package util

/**
 * The part of an address after its last comma (the town), kept visible when the address is
 * shortened; null when there is none.
 */
fun suffixOf(text: String): String? = text.substringAfterLast(", ", "").ifEmpty { null }
