/*
 * Every function here wraps its argument unchanged in a PropertyValue of the argument's type. The
 * many names differ only in how callers spell the call, not in what they produce.
 */
package app.view

import analytics3.PropertyValue

/**
 * Builds analytics property values; the names are the ones the events call.
 */
object AnalyticsValues {
    /**
     * The two overloads named "of" are chosen at compile time from the argument's type, String or
     * Boolean.
     */
    fun of(value: String): PropertyValue<String> = PropertyValue(value)
    fun of(value: Boolean): PropertyValue<Boolean> = PropertyValue(value)
    fun string(value: String): PropertyValue<String> = PropertyValue(value)
    fun stringValue(value: String): PropertyValue<String> = PropertyValue(value)
    fun fromString(value: String): PropertyValue<String> = PropertyValue(value)
    fun booleanValue(value: Boolean): PropertyValue<Boolean> = PropertyValue(value)
    fun fromBoolean(value: Boolean): PropertyValue<Boolean> = PropertyValue(value)
    fun intValue(value: Int): PropertyValue<Int> = PropertyValue(value)
    /**
     * The list is passed through as it is, not copied here.
     */
    fun listValue(value: List<String>): PropertyValue<List<String>> = PropertyValue(value)
    fun fromInt(value: Int): PropertyValue<Int> = PropertyValue(value)
    fun ofInt(value: Int): PropertyValue<Int> = PropertyValue(value)
    fun ofLong(value: Long): PropertyValue<Long> = PropertyValue(value)
    fun toPropertyValue(value: String): PropertyValue<String> = PropertyValue(value)
}

/** A value as an analytics property (the work profile's events). */
fun <T> getAnalyticsValue(value: T): PropertyValue<T> = PropertyValue(value)
