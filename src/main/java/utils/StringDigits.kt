package utils

/** The digits of the text, in order. */
val String.onlyDigits: String get() = filter(Char::isDigit)

/** A person's name: letters, with spaces, hyphens or apostrophes between them. */
val String.isValidName: Boolean get() = isNotBlank() && all { it.isLetter() || it in " -'" }
