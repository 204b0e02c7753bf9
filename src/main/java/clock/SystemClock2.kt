/*
 * Reads the system wall clock anew on every call, with no caching.
 */
package clock

import java.util.Date

class SystemClock2 : Clock {
    override fun getDate(): Date = Date()
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
