package app.view

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The day of the week of [date], by name in the device's language ("Friday"). */
fun formatDayOfWeek(date: Date): String = SimpleDateFormat("EEEE", Locale.getDefault()).format(date)
