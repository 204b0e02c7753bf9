/*
 * Small helpers that wrap ints, booleans, strings and lists as analytics property values.
 */
package analyticsvalues

import analytics3.PropertyValue

fun ofInt(value: Int): PropertyValue<Int> = PropertyValue(value)

fun ofBoolean(value: Boolean): PropertyValue<Boolean> = PropertyValue(value)

fun stringValue(value: String): PropertyValue<String> = PropertyValue(value)

fun <T> listValue(value: List<T>): PropertyValue<List<T>> = PropertyValue(value)
