/*
 * Maps a start time to the schedule string sent with refinement requests: null means asap, and any
 * date means reserve, whatever its value.
 */
package app.journey7

import java.util.Date

sealed class ScheduleType(val value: String) {

    object Asap : ScheduleType("asap")
    object Reserve : ScheduleType("reserve")

    companion object {
        fun resolveType(startAt: Date?): String {
            return if (startAt != null) {
                Reserve.value
            } else {
                Asap.value
            }
        }
    }
}
