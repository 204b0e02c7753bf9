package app.ui

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A date shown with a SimpleDateFormat pattern in the context's locale.
 */
class DateTimeFormatter2(private val pattern: String, private val date: Date) {

    fun format(context: Context): String =
        SimpleDateFormat(pattern, context.resources.configuration.locales[0]).format(date)
}
