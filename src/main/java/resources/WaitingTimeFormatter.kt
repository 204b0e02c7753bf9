/*
 * Splits a second count into hours, minutes and seconds, pads each to at least two digits and
 * fills them into a string resource.
 */
package resources

import com.solvovo.passenger.android.R
import java.text.DecimalFormat

/**
 * Formats seconds to display the waiting time.
 * @param rawSeconds The seconds to format.
 */
fun ResourceProvider.formatWaitingTime(rawSeconds: Int): String {
    val decimalFormat = DecimalFormat("00")
    val numberOfSeconds = rawSeconds % 60
    val minutes = rawSeconds / 60 % 60
    val hours = rawSeconds / 60 / 60

    val formattedSeconds = decimalFormat.format(numberOfSeconds)
    val formattedMinutes = decimalFormat.format(minutes)
    val formattedHours = decimalFormat.format(hours)

    // With at least one hour, hours and minutes are shown and seconds dropped: 3725 gives 01 and
    // 02, while 125 gives 02 and 05.
    return if (hours != 0) {
        getString(R.string.arrived_waiting_time_hours, formattedHours, formattedMinutes)
    } else {
        getString(R.string.arrived_waiting_time_minutes, formattedMinutes, formattedSeconds)
    }
}
