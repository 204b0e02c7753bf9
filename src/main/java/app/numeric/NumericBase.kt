package app.numeric

/**
 * Empty base for the numeric extension functions.
 */
open class NumericBase
