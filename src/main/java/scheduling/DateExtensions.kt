package scheduling

import java.util.Date

fun Date.addSeconds(seconds: Int): Date = Date(time + seconds * 1000L)

/** The date in [pattern], in the device's locale. */
fun Date.format(pattern: String): String = DateFormatter.format(this, pattern)
