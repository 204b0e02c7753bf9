/*
 * Gives the current time both as a Date and as epoch milliseconds.
 */
package clock

import java.util.Date

interface Clock {
    fun getDate(): Date
    fun currentTimeMillis(): Long
}
