package app.splash

import io.reactivex.Completable
import tasks.coordinateCompletableTasks

/**
 * Class responsible for coordinating the application’s initialization tasks in a structured manner.
 * Orchestrates and organizes various initialization tasks into a logical, coordinated sequence. */
class SplashInitializer(
    private val splashInitializationTasks: SplashTasks
) {

    /**
     * Creates a sequence of tasks that first execute a series of tasks in parallel,
     * followed by another set of tasks that can be triggered independently (fire-and-forget).
     */
    fun initializeAppWithUser(): Completable {
        val splashTasks = splashInitializationTasks
        return coordinateCompletableTasks {
            sequential {
                // Inside sequential, this group comes first, so package, analytics and Play
                // Services setup are placed before every task of the next group.
                parallel(true) { // these tasks are executed in parallel
                    add(splashTasks.appPackageSetup())
                    add(splashTasks.analyticsSetup())
                    add(splashTasks.checkPlayServicesTask())
                }
                parallel(true) { // these tasks are executed in parallel while registering a fire-and-forget task.
                    // These three tasks are registered as fire-and-forget, apart from the
                    // permission request added below.
                    fireAndForget {
                        add(splashTasks.preloadMaps())
                        add(splashTasks.startLocationRetrieval())
                        add(splashTasks.sendDeviceInformation())
                    }
                    // The permission request is the only task in this group added outside
                    // fireAndForget.
                    add(splashTasks.requestLocationPermissions())
                }
            }
        }.withTaskLogging("InitializeAppWithUser")
    }
}
