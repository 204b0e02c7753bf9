/*
 * Converts possibly null strings to lowercase string property values, with null becoming an empty
 * string.
 */
package app.analytics3

import analytics3.PropertyValue
import java.util.Locale

internal fun String?.toPropertyValue(): PropertyValue<String> {
    val replaced = this?.replace("_", "")
    return replaced.toLowerCaseValue()
}

internal fun String?.toLowerCaseValue(): PropertyValue<String> = PropertyValue(this?.lowercase(Locale.ROOT)
    ?: "")
