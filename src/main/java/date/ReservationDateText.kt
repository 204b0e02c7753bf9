package date

import app.ui.TextResource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The text a reserved start shows on the setup screen's date chip, e.g. "Mon 3 Jun, 14:30". */
fun Date.toReservationDateText(): TextResource? =
    TextResource(SimpleDateFormat("EEE d MMM, HH:mm", Locale.getDefault()).format(this))
