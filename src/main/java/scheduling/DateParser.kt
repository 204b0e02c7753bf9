package scheduling

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateParser {

    /**
     * Reads an ISO 8601 date with its offset ("2026-12-16T10:30:00.000+0100" or "...Z"); null when
     * the text is no such date.
     */
    fun parse(value: String): Date? =
        listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXX", "yyyy-MM-dd'T'HH:mm:ssXX").firstNotNullOfOrNull { pattern ->
            runCatching { SimpleDateFormat(pattern, Locale.US).parse(value) }.getOrNull()
        }

    /** Sets the calendar to the text read with the pattern; throws ParseException when it doesn't match. */
    fun parseInto(calendar: java.util.Calendar, value: String, pattern: String) {
        calendar.time = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(value)!!
    }
}
