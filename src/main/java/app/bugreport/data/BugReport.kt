package app.bugreport.data

import java.util.Date

/** A screenshot with what the reporter wrote about it, on what device and when. */
data class BugReport(
    val screenshotPath: String,
    val message: String,
    val deviceInfo: Map<String, String>,
    val date: Date
)
