/*
 * Holds a day, hour and minute choice as selectedTime, kept between a base time (one hour after
 * now, raised to the next 5-minute step) and 30 days after now. Each select call sets selectedTime
 * from a list index, then calls updateLists. updateLists rebuilds the hours and minutes lists as
 * Compose state, so the base day offers no earlier hour or minute. daysFromBase, hoursFromBase and
 * minuteIndex map selectedTime back to list positions.
 */
package picker

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.Calendar

class TimePickerState(
    startDate: Long = System.currentTimeMillis(),
    now: Long = System.currentTimeMillis(),
) {

    /**
     * For example, now at 10:02 gives 11:05, and now exactly at 10:00 also gives 11:05, because a
     * full step is added when the remainder is zero.
     */
    private val baseCalendar = Calendar.getInstance().apply {
        // Minimum date: one hour from current, rounded up to the next 5-minute step
        timeInMillis = now.coerceAtLeast(now + 60 * 60 * 1000L + (5 * 60 * 1000L - now % (5 * 60 * 1000L)))
    }

    var selectedTime: Long = run {
        // Limit date to maximum 30 days from current
        val maxTimeMillis = now + 30L * 24 * 60 * 60 * 1000
        // A startDate before the base starts at the base, and one past 30 days stops there.
        startDate.coerceIn(baseCalendar.timeInMillis, maxTimeMillis)
    }
        private set
    var minutes: List<Int> by mutableStateOf(emptyList())
    var hours: List<Int> by mutableStateOf(emptyList())
    val dayRange by mutableIntStateOf(30)

    private val selectedCalendar
        get() = Calendar.getInstance().apply { timeInMillis = selectedTime }
    private val isSameDay
        get() = baseCalendar[Calendar.YEAR] == selectedCalendar[Calendar.YEAR] &&
                baseCalendar[Calendar.DAY_OF_YEAR] == selectedCalendar[Calendar.DAY_OF_YEAR]
    private val isSameHour
        get() = baseCalendar[Calendar.YEAR] == selectedCalendar[Calendar.YEAR] &&
                baseCalendar[Calendar.DAY_OF_YEAR] == selectedCalendar[Calendar.DAY_OF_YEAR] &&
                baseCalendar[Calendar.HOUR_OF_DAY] == selectedCalendar[Calendar.HOUR_OF_DAY]
    /**
     * Across a year end, the base year's day count is added: a base of Dec 31 (day 365) and a
     * selection of Jan 2 give 2 - 365 + 365 = 2.
     */
    val daysFromBase: Int
        get() = selectedCalendar[Calendar.DAY_OF_YEAR] - baseCalendar[Calendar.DAY_OF_YEAR] +
                if (selectedCalendar[Calendar.YEAR] > baseCalendar[Calendar.YEAR]) baseCalendar.getActualMaximum(Calendar.DAY_OF_YEAR) else 0
    val hoursFromBase: Int
        get() {
            return if (isSameDay) {
                selectedCalendar[Calendar.HOUR_OF_DAY] - baseCalendar[Calendar.HOUR_OF_DAY]
            } else {
                selectedCalendar[Calendar.HOUR_OF_DAY]
            }
        }
    val minuteIndex: Int
        get() {
            val selectedMinutes = selectedCalendar[Calendar.MINUTE]
            val roundMinute = roundUpToStep(selectedMinutes)
            val index = minutes.indexOf(roundMinute)
            return if (index != -1) {
                minutes.indexOf(roundMinute)
            } else {
                0
            }
        }

    /**
     * The lists start empty, so they are built here before any index lookup.
     */
    init {
        updateLists()
    }

    fun hourAt(index: Int): Int {
        return hours[index]
    }

    fun minuteAt(index: Int): Int {
        return minutes[index]
    }

    private fun updateLists() {
        val hourOfDay = baseCalendar[Calendar.HOUR_OF_DAY]
        val minute = roundUpToStep(baseCalendar[Calendar.MINUTE])
        // For example, a base minute of 35 gives five slots, 35 to 55. A base hour of 14 gives
        // hours 14 to 23 on the base day.
        val minuteDiff = (60 - minute) / 5
        // Populate minutes
        minutes = if (minuteDiff != 0 && isSameHour) {
            (0 until minuteDiff).map { it * 5 + minute }
        } else {
            (0 until 60 / 5).map { it * 5 }
        }
        // Populate hours
        val offset = if (minuteDiff == 0) 1 else 0
        hours = if (minuteDiff == 0 && hourOfDay == 23 || !isSameDay) {
            (0 until 24).map { it }
        } else {
            (0 until 24 - (hourOfDay + offset)).map { it + hourOfDay + offset }
        }
    }

    private fun roundUpToStep(num: Int): Int {
        // For example, 7 gives 10, 10 stays 10, and 58 gives 60.
        return (5 * (num / 5 + if (num % 5 > 0) 1 else 0))
    }

    fun selectDay(index: Int) {
        // The chosen day takes the base time's time of day.
        selectedTime = baseCalendar.timeInMillis + index * 86400000L
        updateLists()
    }

    fun selectHour(index: Int) {
        // selectedCalendar builds a new Calendar on each read, so the change reaches selectedTime
        // only through this assignment. A result earlier than the base is raised to it.
        selectedTime = selectedCalendar.also { it[Calendar.HOUR_OF_DAY] = hours[index] }.timeInMillis.coerceAtLeast(baseCalendar.timeInMillis)
        updateLists()
    }

    fun selectMinute(index: Int) {
        selectedTime = selectedCalendar.also { it[Calendar.MINUTE] = minutes[index] }.timeInMillis
        updateLists()
    }

    fun daysToMillis(index: Int): Long {
        return baseCalendar.timeInMillis + index * 86400000L
    }

    companion object

}
