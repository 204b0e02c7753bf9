package scheduling

import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtils {

    /** True when the text holds something besides blanks. */
    fun hasContent(value: String?): Boolean = !value.isNullOrBlank()

    fun removeSpaces(value: String): String = value.replace(" ", "")

    /**
     * Reads a local date and time such as "2026-12-16T10:30:00" (anything after the seconds, such
     * as a zone, is ignored), in the device's time zone.
     */
    fun parseDate(value: String): Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(value.take(19))!!

    /**
     * Lower case, trimmed and without accents, so that names from different sources compare
     * equal; null stays null.
     */
    fun normalize(value: String?): String? =
        value?.let { Normalizer.normalize(it.trim(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase(Locale.US) }

    /** A typed name without the blanks around it. */
    fun sanitize(value: String): String = value.trim()

    /** A link to one of the app's own screens (the cydaza scheme the manifest registers). */
    fun isDeeplink(url: String): Boolean = url.startsWith("cydaza:")

    /** The upper-case first letters of the first [count] words of [name], e.g. "Ana Ruiz" gives "AR". */
    fun initials(name: String, count: Int): String =
        name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(count).joinToString("") { it.first().uppercase() }
}
