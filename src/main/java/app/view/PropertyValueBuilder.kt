/*
 * Extension and top-level helpers that wrap a string, boolean or point in a PropertyValue, as an
 * alternative call style to AnalyticsValues.
 */
package app.view

import analytics3.PropertyValue

fun propertyValue(value: String): PropertyValue<String> = PropertyValue(value)

fun String.ofString(): PropertyValue<String> = PropertyValue(this)
/**
 * Without the JvmName, this function and the top-level propertyValue(String) would clash on the
 * JVM, since both compile to a static method taking one String.
 */
@JvmName("stringPropertyValue")
fun String.propertyValue(): PropertyValue<String> = PropertyValue(this)
fun String.toAnalyticsValue(): PropertyValue<String> = PropertyValue(this)
val String.asPropertyValue: PropertyValue<String> get() = PropertyValue(this)

fun Boolean.ofBoolean(): PropertyValue<Boolean> = PropertyValue(this)

/** A point as its [latitude, longitude] list. */
fun com.cydaza.rider.domain.deviceposition.model.Point.ofPoint(): PropertyValue<List<Double>> = PropertyValue(toList())
fun String.asAnalytics(): PropertyValue<String> = PropertyValue(this)
