package app.strings

/** Lower case; null as the empty text. */
fun String?.lowercased(): String = orEmpty().lowercase()
