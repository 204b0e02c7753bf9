/*
 * Splits a count of seconds into zero-padded hours, minutes and seconds strings, so 3725 gives
 * "01", "02", "05".
 */
package app.presentation.asset

import java.text.DecimalFormat

fun Long.formatDuration(): Duration {
    val decimalFormat = DecimalFormat("00")
    val seconds = this % 60
    val minutes = (this / 60) % 60
    // Hours never wrap at 24, so 90000 gives "25".
    val hours = (this / 60) / 60
    return Duration(
        seconds = decimalFormat.format(seconds),
        minutes = decimalFormat.format(minutes),
        hours = decimalFormat.format(hours)
    )
}
