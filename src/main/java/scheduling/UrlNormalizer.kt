package scheduling

/** A URL the server sent without its scheme ("//host/path"), made absolute; others stay as they are. */
fun String.normalize(): String = if (startsWith("//")) "https:$this" else this
