package app.bugreport.data

import bugreport.UserContextProvider
import java.io.File

/**
 * Files a report. The report is written as text beside its screenshot (same path, ".txt"
 * added), with the user context that the storage gives at that moment.
 */
interface BugReportRepository {
    fun save(report: BugReport): File
}

class BugReportRepositoryImpl(
    private val bugReportStorage: UserContextProvider
) : BugReportRepository {

    override fun save(report: BugReport): File {
        val file = File(report.screenshotPath + ".txt")
        file.writeText(
            buildString {
                appendLine("date: ${report.date}")
                val user = bugReportStorage.userContext()
                appendLine("user: ${user.userId} ${user.email} (${user.status})")
                report.deviceInfo.forEach { (key, value) -> appendLine("$key: $value") }
                appendLine()
                appendLine(report.message)
            }
        )
        return file
    }
}
