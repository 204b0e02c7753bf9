package app.view

import analytics3.PropertyValue

fun String.stringValue(): PropertyValue<String> = PropertyValue(this)
