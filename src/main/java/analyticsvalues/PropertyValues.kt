package analyticsvalues

import analytics3.PropertyValue

fun ofInt(value: Int): PropertyValue<Int> = PropertyValue(value)

fun ofBoolean(value: Boolean): PropertyValue<Boolean> = PropertyValue(value)
