package extensions

/** A safety centre entry has a page of its own when it holds at least one detail line. */
fun List<String>.hasDetails(): Boolean = isNotEmpty()
