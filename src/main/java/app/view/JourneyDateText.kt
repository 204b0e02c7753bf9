package app.view

import app.ui.TextResource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A journey's day and time as its screens show them. */
object JourneyDateText {

    /** e.g. 20-12-2023, 14:05. */
    fun journeyShortDateTime(date: Date): TextResource =
        TextResource(SimpleDateFormat("dd-MM-yyyy, HH:mm", Locale.getDefault()).format(date))
}
