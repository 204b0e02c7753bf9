/*
 * Produces the current UTC time as an ISO-8601 string, using java.time where available and a
 * shared, lazily built SimpleDateFormat otherwise.
 */
package diagnostics

import android.os.Build
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone

class Timestamp2 {

    private object UtcFormatInitializer : Function0<SimpleDateFormat> {
        override fun invoke(): SimpleDateFormat {
            // The trailing 'Z' is a literal, so the UTC zone set on the next line is what makes it
            // true.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format
        }
    }

    companion object TimestampFactory {
        /**
         * Built on first use and then reused by every later fallback call.
         */
        private val utcFormat = lazy(UtcFormatInitializer)
        private fun getFormat(): SimpleDateFormat {
            return utcFormat.value
        }

        internal fun currentTimestamp(): String {
            // java.time is only available from API 26; older devices use the SimpleDateFormat fallback
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // ISO_INSTANT prints zero, three, six or nine fraction digits as needed, so its
                // width can differ from the fallback's fixed three.
                DateTimeFormatter.ISO_INSTANT.format(Instant.now())
            } else {
                getFormat().format(Date())
            }
        }
    }
}
