package journeyinfo

import com.cydaza.rider.domain.state.Driver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A journey's dates as analytics reports them (ISO 8601, local time). */
object JourneyDates {
    fun format(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date)
}

/** Whether a driver has been assigned to the journey yet. */
fun Driver?.hasAssignedDriver(): Boolean = this != null
