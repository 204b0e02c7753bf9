/*
 * Turns a screenshot path and a message into a BugReport stamped with the cached device facts and
 * the clock's time, then hands it to the repository to save. The caller suspends until the save
 * returns.
 */
package app.bugreport.data

import app.bugreport.clock.BugReportClock
import app.coroutines2.CoroutineProvider
import kotlinx.coroutines.withContext

/** Files the bug that a screenshot shows, with the reporter's message. */
interface BugReportInteractor {
    suspend fun updateBug(path: String, message: String)
}

class BugReportInteractorImpl(
    private val coroutineProvider: CoroutineProvider,
    private val bugReportCache: BugReportCache,
    private val bugReportRepository: BugReportRepository,
    private val bugReportClock: BugReportClock
) : BugReportInteractor {

    override suspend fun updateBug(path: String, message: String) {
        // withContext runs the report's assembly and the repository's save, including the text
        // file it writes, in the provider's context instead of the caller's.
        withContext(coroutineProvider.context) {
            bugReportRepository.save(
                BugReport(
                    screenshotPath = path,
                    message = message,
                    deviceInfo = bugReportCache.deviceInfo(),
                    date = bugReportClock.now()
                )
            )
        }
    }
}
