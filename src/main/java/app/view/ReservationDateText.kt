package app.view

import app.ui.TextResource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The time of day of a stop or a reservation, e.g. 14:05. */
fun reservationJustNow(date: Date): TextResource =
    TextResource(SimpleDateFormat("HH:mm", Locale.getDefault()).format(date))
