package picker

import android.content.Context
import android.text.format.DateUtils
import java.util.Locale

/** The date picker's labels: a day as the device's locale shows it, and a two-digit hour or minute. */
class DateLabelFormatter(private val context: Context) {

    fun formatDay(millis: Long): String =
        DateUtils.formatDateTime(
            context,
            millis,
            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH,
        )

    fun formatNumber(number: Int): String = String.format(Locale.getDefault(), "%02d", number)
}
