/*
 * Wraps a Boolean or a String as an analytics PropertyValue.
 */
package extensions

import analytics3.PropertyValue

fun Boolean.toBooleanProperty(): PropertyValue<Boolean> = PropertyValue(this)

fun String.toStringProperty(): PropertyValue<String> = PropertyValue(this)
