/*
 * Keeps a day, hour and minute picker from showing a time earlier than the earliest reservation
 * time that ReservationDateRules gives. The day picker holds days counted from the earliest
 * selectable day, and the minute picker holds an index that is multiplied by the minute step. A
 * day change recomputes the hour bound and then the minute bound, and an hour change recomputes
 * only the minute bound. Every change also marks the selection as user-made, and selectedDate
 * stays null until updateSelectedDate copies the pickers into it.
 */
package reservation.date

import android.text.format.DateUtils
import android.widget.NumberPicker
import com.cydaza.rider.presentation.customviews.picker.CustomFontNumberPicker
import com.solvovo.passenger.android.R
import java.util.Calendar
import java.util.Date
import scheduling.ScheduleDateFormatter

class ReservationDatePicker(
    private val dayPicker: CustomFontNumberPicker,
    private val hourPicker: CustomFontNumberPicker,
    private val minPicker: CustomFontNumberPicker,
    initialDate: Date?, minTimeForToday: Long?
) {

    /**
     * The rules capture now when they are built, so the earliest time stays fixed for this picker,
     * while dayOffset and getSelectedCalendar read the live clock.
     */
    private val rules = ReservationDateRules(minTimeForToday = minTimeForToday)
    private var selectedDate: Date? = null

    private var userChanged: Boolean = false

    init {
        setupDayPicker()
        setupHourPicker()
        setupMinutePicker()
        if (initialDate != null) setReservationDate(initialDate)
    }

    /**
     * The range is 0 to 365, and each value is added to dayOffset in getSelectedCalendar. The
     * empty click listener and the long-click listener that returns true consume those gestures.
     */
    private fun setupDayPicker() = dayPicker.run {
        minValue = rules.getMinHour()
        maxValue = rules.getMaxDaysAhead()
        wrapSelectorWheel = false
        setFormatter(createDayFormatter())
        value = minValue

        setOnValueChangedListener { _, _, _ ->
            userChanged = true
            // Recomputes the hour and minute bounds, since a new day can move the earliest allowed
            // hour.
            onPickersChanged()
        }
        applyCustomFont()

        setOnClickListener { }
        setOnLongClickListener { true }
    }

    private fun setupHourPicker() = hourPicker.run {
        maxValue = rules.getMaxHour()
        setFormatter(createHourFormatter())

        setOnValueChangedListener { _, _, _ ->
            userChanged = true
            updateMinutePicker()
        }
        updateHourPicker(firstSetup = true)
        applyCustomFont()

        setOnClickListener { }
        setOnLongClickListener { true }
    }

    /**
     * The bound is 0 once the selection is past the earliest time on a day other than the rules'
     * now, and otherwise it is the earliest time's hour. For example, with an earliest time of
     * 14:35 today and the hour at 16, the bound is 14 and 16 is kept, while a selection at or
     * before 14:35 snaps to 14.
     */
    fun updateHourPicker(firstSetup: Boolean = false) {
        hourPicker.minValue = rules.getMinHourFor(getSelectedCalendar())
        if (rules.isAfterMinTime(getSelectedCalendar()) && !firstSetup) return
        hourPicker.value = rules.getMinTimeCalendar()[Calendar.HOUR_OF_DAY]
    }

    private fun setupMinutePicker() = minPicker.run {
        // 55 / 5 = 11, so indexes 0 to 11 display as 00 to 55.
        maxValue = rules.getMaxMinute() / rules.getMinuteStep()
        setFormatter(createMinuteFormatter())

        setOnValueChangedListener { _, _, _ ->
            userChanged = true
        }
        updateMinutePicker(firstSetup = true)
        applyCustomFont()

        setOnClickListener { }
        setOnLongClickListener { true }
    }

    fun updateMinutePicker(firstSetup: Boolean = false) {
        // The bound is judged at the selected hour with the lowest minute currently allowed. With
        // an earliest time of 14:35, hour 14 gives 35 / 5 = index 7 and hour 15 gives 0.
        minPicker.minValue = rules.getMinMinuteFor(getMinCalendar()) / rules.getMinuteStep()

        if (rules.isAfterMinTime(getSelectedCalendar()) && !firstSetup) return
        minPicker.value = rules.getMinTimeCalendar()[Calendar.MINUTE] / rules.getMinuteStep()
    }

    fun updateSelectedDate() {
        selectedDate = Date(getSelectedCalendar().timeInMillis)
    }

    // Number of days between today and the earliest selectable day
    val dayOffset: Int
        get() {
        val minTimeCalendar = rules.getMinTimeCalendar()
        if (DateUtils.isToday(minTimeCalendar.time.time)) {
            return 0
        } else {
            // Splits the gap to the earliest time into whole days plus a remainder, and adds 1
            // when the remainder carries now past midnight. For example, at 23:30 with an earliest
            // time of 00:30 tomorrow, this gives 0 days plus 1.
            val now = Calendar.getInstance().time.time
            val diffWithNow = (minTimeCalendar.time.time - now).toInt()
            val diffMisaligned = diffWithNow % DateUtils.DAY_IN_MILLIS.toInt()
            val diffAlignedWithDays = diffWithNow - diffMisaligned
            return (diffAlignedWithDays / DateUtils.DAY_IN_MILLIS).toInt() +
                    (if (!DateUtils.isToday(now + diffMisaligned)) 1 else 0)
        }
    }

    /**
     * Label n is the earliest time's date plus n days, which matches dayOffset + n.
     * getMinTimeCalendar returns a fresh calendar on each call, so the add does not accumulate.
     */
    private fun createDayFormatter() = NumberPicker.Formatter { day ->
        val cal = rules.getMinTimeCalendar()
        if (day == 0 && DateUtils.isToday(cal.time.time)) {
            dayPicker.context.getString(R.string.vehicle_selection_reservation_date_picker_today)
        } else {
            cal.add(Calendar.DAY_OF_YEAR, day)
            val date = cal.time
            val dayFormat = dayPicker.context.getString(R.string.vehicle_selection_reservation_date_picker_day_format)
            ScheduleDateFormatter.format(date, dayFormat)
        }
    }

    private fun createHourFormatter() = NumberPicker.Formatter { hour ->
        String.format("%02d", hour)
    }

    private fun createMinuteFormatter() = NumberPicker.Formatter { minute ->
        String.format("%02d", minute * rules.getMinuteStep())
    }

    /**
     * With dayOffset 1 and a day value of 2, the result is three days from today. Seconds and
     * milliseconds keep the current clock's values.
     */
    fun getSelectedCalendar(): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, dayPicker.value + dayOffset)
        set(Calendar.HOUR_OF_DAY, hourPicker.value)
        set(Calendar.MINUTE, minPicker.value * rules.getMinuteStep())
    }

    fun getSelectedDate(): Date? = selectedDate

    fun hasUserChanged(): Boolean = userChanged

    fun setReservationDate(reservationDate: Date) {

        val currentTime = Calendar.getInstance()
        val newReservationDate = Calendar.getInstance()
        newReservationDate.time = reservationDate

        // The new date is applied only when it is already past the minimum;
        // otherwise the pickers keep their earliest values.
        if (rules.isAfterMinTime(newReservationDate)) {
            // Each bound is refreshed before the picker below it is set, so the new value is not
            // clamped to a bound from the previous day or hour.
            dayPicker.value =
                newReservationDate.get(Calendar.DAY_OF_YEAR) - currentTime.get(Calendar.DAY_OF_YEAR) - dayOffset
            updateHourPicker()
            hourPicker.value = newReservationDate.get(Calendar.HOUR_OF_DAY)
            updateMinutePicker()
            minPicker.value = newReservationDate.get(Calendar.MINUTE) / rules.getMinuteStep()
        }
    }

    private fun getMinCalendar(): Calendar = getSelectedCalendar().apply {
        set(Calendar.MINUTE, minPicker.minValue * rules.getMinuteStep())
    }

    private fun onPickersChanged() {
        // The hour comes first because getMinCalendar reads the hour picker's value.
        updateHourPicker()
        updateMinutePicker()
    }

    companion object
}
