package app.bugreport.clock

import java.util.Date

/** The time a bug report is made. */
interface BugReportClock {
    fun now(): Date
}

class BugReportClockImpl : BugReportClock {
    override fun now(): Date = Date()
}
