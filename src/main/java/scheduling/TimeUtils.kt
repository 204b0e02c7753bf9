/*
 * Converts seconds to milliseconds; for example, 3 gives 3000.
 */
package scheduling

import java.util.concurrent.TimeUnit

object TimeUtils {
    fun toMillis(seconds: Long): Long = TimeUnit.SECONDS.toMillis(seconds)
}
