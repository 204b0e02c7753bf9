package scheduling

/** The text, or null when it is missing or empty. */
fun nullIfEmpty(text: String?): String? = text?.takeIf { it.isNotEmpty() }
