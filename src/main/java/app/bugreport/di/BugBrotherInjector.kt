/*
 * Hand-built, Dagger-free wiring for the bug report screen, kept as default methods on an
 * interface. The implementer completes it by supplying getBugReportStorage.
 * createReportBugPresenter asks for an interactor, which assembles a device-info cache from the
 * Context, a repository over that storage, a clock and a DefaultCoroutineProvider.
 */
package app.bugreport.di

import android.content.Context
import app.bugreport.BugReportPresenter
import app.bugreport.clock.BugReportClock
import app.bugreport.clock.BugReportClockImpl
import app.bugreport.data.BugReportCache
import app.bugreport.data.BugReportCacheImpl
import app.bugreport.data.BugReportInteractor
import app.bugreport.data.BugReportInteractorImpl
import app.bugreport.data.BugReportRepository
import app.bugreport.data.BugReportRepositoryImpl
import bugreport.UserContextProvider as BugReportStorage
import deviceinfo.DeviceInfoSource
import app.coroutines2.DefaultCoroutineProvider
import com.cydaza.bugbrother.reportbug.presentation.ReportBugActivity
import device.DeviceInfo
import kotlinx.coroutines.CoroutineScope

interface BugBrotherInjector {
    /**
     * The only abstract member; it is called again each time createBugReportInteractor runs.
     */
    fun getBugReportStorage(): BugReportStorage

    /**
     * The activity fills two roles: the Context for device info and the presenter's view. Each
     * call builds a whole new chain, so two presenters share only what getBugReportStorage
     * returns.
     */
    fun createReportBugPresenter(activity: ReportBugActivity, scope: CoroutineScope): BugReportPresenter =
        BugReportPresenter(
            updateBugUseCase = createBugReportInteractor(activity),
            scope = scope,
            view = activity
        )

    private fun createBugReportClient(
        context: Context
    ): DeviceInfoSource = DeviceInfo(context)

    private fun createBugReportRepository(
        bugReportStorage: BugReportStorage
    ): BugReportRepository = BugReportRepositoryImpl(
        bugReportStorage = bugReportStorage
    )

    private fun createBugReportCache(
        context: Context
    ): BugReportCache = BugReportCacheImpl(
        deviceInfoClient = createBugReportClient(context)
    )

    private fun createBugReportClock(): BugReportClock = BugReportClockImpl()

    private fun createBugReportInteractor(
        context: Context
    ): BugReportInteractor = BugReportInteractorImpl(
        coroutineProvider = DefaultCoroutineProvider(),
        bugReportCache = createBugReportCache(context),
        bugReportRepository = createBugReportRepository(
            bugReportStorage = getBugReportStorage()
        ),
        bugReportClock = createBugReportClock()
    )
}
