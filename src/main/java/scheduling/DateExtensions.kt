package scheduling

import java.util.Date

fun Date.addSeconds(seconds: Int): Date = Date(time + seconds * 1000L)

/** This text as a date written in the given pattern, e.g. "2024-05-01 10:30" with "yyyy-MM-dd HH:mm". */
fun String.parseDate(pattern: String): Date = java.text.SimpleDateFormat(pattern, java.util.Locale.US).parse(this)!!

/** The date in [pattern], in the device's locale. */
fun Date.format(pattern: String): String = DateFormatter.format(this, pattern)
