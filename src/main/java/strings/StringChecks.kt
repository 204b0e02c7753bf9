package strings

/** A text the user or the server gave: neither null nor blank. */
fun String?.isValid(): Boolean = !isNullOrBlank()
