package extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Still to come: later than now. */
val Date.isUpcoming: Boolean
    get() = after(Date())

/** The month and year of the date, as the journeys list's title shows it ("March 2024"). */
fun Date.formatTitle(): String =
    SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(this)
        .replaceFirstChar { it.titlecase(Locale.getDefault()) }

/** Milliseconds since the epoch; null for no date. */
fun Date?.toTimestamp(): Long? = this?.time
