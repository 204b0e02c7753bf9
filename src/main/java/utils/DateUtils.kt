package utils

import java.util.Calendar
import java.util.Date

/** The hour of the day (0-23) of [date] in the device's time zone. */
fun hourOf(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.HOUR_OF_DAY)

/** [text] as a title shows it: its first letter in upper case. */
fun toDisplayText(text: String): String = text.replaceFirstChar { it.titlecase() }

/** The month (0 to 11) of the text read with the pattern; throws ParseException when it doesn't match. */
fun Calendar.month(text: String, pattern: String): Int = apply { scheduling.DateParser.parseInto(this, text, pattern) }.get(Calendar.MONTH)

/** The year of the text read with the pattern; throws ParseException when it doesn't match. */
fun Calendar.year(text: String, pattern: String): Int = apply { scheduling.DateParser.parseInto(this, text, pattern) }.get(Calendar.YEAR)
