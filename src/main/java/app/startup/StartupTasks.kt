/*
 * Combines the app's startup tasks into one Completable with the coordinateCompletableTasks
 * builder, nesting a sequential chain inside a parallel group.
 */
package app.startup

import app.startup2.FetchRemoteSettingsTask
import app.startup2.HereStreamAnalyticsTask
import app.startup2.NotificationMetricTask
import app.startup2.RefreshUserOnUnauthorizedTask
import app.startup2.StartupPerformanceTask
import io.reactivex.Completable
import tasks.add
import tasks.coordinateCompletableTasks

class StartupTasks(
    private val fetchRemoteSettingsBootstrap: FetchRemoteSettingsTask,
    private val startupTimeObserverBootstrap: StartupPerformanceTask,
    private val subscribeToHereBootstrap: HereStreamAnalyticsTask,
    private val notificationMetricsBootstrap: NotificationMetricTask,
    private val syncUserBootstrap: RefreshUserOnUnauthorizedTask
) {
    fun buildStartupCompletable(): Completable =
        coordinateCompletableTasks {
            // The Here subscription, startup performance observer, notification metrics and the
            // settings-then-user chain are all started together in this block.
            parallel {
                // Parallel
                add(subscribeToHereBootstrap)
                add(startupTimeObserverBootstrap)
                // Remote settings are fetched before the user refresh starts. This pair, taken as
                // a whole, runs alongside the other three tasks.
                sequential {
                    // Sequential
                    add(fetchRemoteSettingsBootstrap)
                    add(syncUserBootstrap)
                }
                add(notificationMetricsBootstrap)
            }
        }
}
