package analytics3

/**
 * The value of an analytics event property.
 */
data class PropertyValue<T>(val value: T)
