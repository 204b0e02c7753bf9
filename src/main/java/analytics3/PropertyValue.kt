package analytics3

/** The value of an analytics property. */
data class PropertyValue<T>(val value: T)

fun <T> T.toPropertyValue(): PropertyValue<T> = PropertyValue(this)
