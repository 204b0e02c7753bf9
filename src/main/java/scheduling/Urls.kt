package scheduling

import android.util.Patterns

/** Whether the text is a web URL. */
fun String.isValidUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()
