package strings

/** A text the user or the server gave: neither null nor blank. */
fun String?.isValid(): Boolean = !isNullOrBlank()

/** A typed value that may be left out: blank text stands for none. */
fun String.toOptionalString(): String? = takeIf { it.isNotBlank() }
