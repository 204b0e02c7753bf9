package dates

import scheduling.StringUtils

fun parseDate(value: String) = StringUtils.parseDate(value)

/** A journey's day as its detail screen titles it, e.g. 20-12-2023. */
fun journeyShortDate(date: java.util.Date): app.ui.TextResource =
    app.ui.TextResource(java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.getDefault()).format(date))
