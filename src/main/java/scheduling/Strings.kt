package scheduling

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
