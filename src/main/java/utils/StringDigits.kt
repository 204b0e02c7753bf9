package utils

/** The digits of the text, in order. */
val String.onlyDigits: String get() = filter(Char::isDigit)
