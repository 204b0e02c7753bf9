package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date form the API takes: ISO 8601 with the zone offset. */
object DateFormats {
    fun format(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date)
}
