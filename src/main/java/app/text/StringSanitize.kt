package app.text

/** The string without its spaces (e.g. a mask's pattern without its separators' blanks). */
fun String.sanitize(): String = filterNot { it.isWhitespace() }
