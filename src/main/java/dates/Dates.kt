package dates

import scheduling.StringUtils

fun parseDate(value: String) = StringUtils.parseDate(value)
