package app.view

import analytics3.PropertyValue

fun String.stringValue(): PropertyValue<String> = PropertyValue(this)

/** A product's name as the product events send it. */
fun String.toProductNameValue(): PropertyValue<String> = PropertyValue(this)
