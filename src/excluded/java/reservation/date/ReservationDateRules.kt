/*
 * Computes the earliest reservation time and the picker bounds derived from it, all relative to
 * the now captured at construction and in the given time zone. The hour bound drops to 0 once a
 * selection is past the earliest time and lies on another day than now. The minute bound drops to
 * 0 once a selection is past the earliest time and lies in another hour than the earliest time.
 */
package reservation.date

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import scheduling.ScheduleTimeUtils

data class ReservationDateRules(
    val now: Date = Date(),
    val minTimeForToday: Long? = null,
    val timeZone: TimeZone = TimeZone.getDefault()
) {

    /**
     * The comparison is strict, so a time equal to the earliest time does not count as after it.
     */
    fun isAfterMinTime(currentSelectedTime: Calendar) =
        currentSelectedTime.timeInMillis > getMinTimeCalendar().timeInMillis

    // Earliest selectable time, rounded up to the next minute step
    fun getEarliestTime(): Date {
        // A null minTimeForToday falls back to 60 minutes.
        val minTimeForToday = minTimeForToday
            ?.let(ScheduleTimeUtils::minimumLeadTime) ?: DEFAULT_MIN_TIME_MILLIS
        // At 10:07:30, the multiple is 10:05 and the gap is 2:30, so the result is 10:10 plus the
        // lead time. At exactly 10:05, the gap would be a full step, and takeIf turns it into 0.
        val multipleTime = (now.time / MINUTE_STEP_MILLIS) * MINUTE_STEP_MILLIS
        val diffWithMultiple = (MINUTE_STEP_MILLIS - (now.time - multipleTime)).takeIf {
            it != MINUTE_STEP_MILLIS
        } ?: 0L
        return Date(now.time + minTimeForToday + diffWithMultiple)
    }

    /**
     * Each call builds a new calendar, so callers may mutate the result.
     */
    fun getMinTimeCalendar() = getEarliestTime().time.calendar()

    fun getMinuteStep() = MINUTE_STEP

    fun getMaxMinute() = 60 - MINUTE_STEP

    fun getMinHour() = 0

    fun getMaxHour() = 23

    fun getMaxDaysAhead() = MAX_DAYS_AHEAD

    fun getMinHourFor(currentSelectedTime: Calendar) : Int {
        return if (isAfterMinTime(currentSelectedTime) && isDifferentDay(currentSelectedTime))
            0
        else
            getMinTimeCalendar()[Calendar.HOUR_OF_DAY]
    }

    fun getMinMinuteFor(minTimeUserCanSelect: Calendar): Int =
        if (isAfterMinTime(minTimeUserCanSelect) && !isSameHourAsMinTime(minTimeUserCanSelect))
            0
        else
            getMinTimeCalendar()[Calendar.MINUTE]

    private fun isSameHourAsMinTime(selected: Calendar) = getMinTimeCalendar().let {
        it[Calendar.YEAR] == selected[Calendar.YEAR] &&
            it[Calendar.DAY_OF_YEAR] == selected[Calendar.DAY_OF_YEAR] &&
            it[Calendar.HOUR_OF_DAY] == selected[Calendar.HOUR_OF_DAY]
    }

    /**
     * Builds the calendar in the rules' time zone rather than the device default.
     */
    private fun Long.calendar() = (Calendar.getInstance(timeZone).apply {
        timeInMillis = this@calendar
    })

    /**
     * Compares the day of the year and the year, so the same date in another year counts as a different day.
     */
    private fun isDifferentDay(currentSelectedTime: Calendar) = now.time.calendar().let {
        currentSelectedTime[Calendar.DAY_OF_YEAR] != it[Calendar.DAY_OF_YEAR] ||
            currentSelectedTime[Calendar.YEAR] != it[Calendar.YEAR]
    }

    companion object {
        // allow selecting a date as far as one year in the future
        private const val MAX_DAYS_AHEAD = 365
        private const val MINUTE_STEP = 5
        private val DEFAULT_MIN_TIME_MILLIS = TimeUnit.MINUTES.toMillis(60)
        private val MINUTE_STEP_MILLIS = TimeUnit.MINUTES.toMillis(MINUTE_STEP.toLong())
    }
}
