package app.splash

import tasks.coordinateCompletableTasks

class AppInitializer(private val splashInitializationTasks: SplashTasks) {

    /**
     * Only builds the Completable, and nothing runs until it is subscribed. The whole chain is
     * logged as one task on top of each child's own logging.
     */
    fun buildInitializationTask() =
        coordinateCompletableTasks {
            sequential {
                /*
                 * The setup related tasks run in parallel.
                 */
                parallel(true) {
                    add(splashInitializationTasks.appPackageSetup())
                    add(splashInitializationTasks.analyticsSetup())
                    add(splashInitializationTasks.checkPlayServicesTask())
                    add(splashInitializationTasks.refreshSettings())
                }

                /*
                 * After the setup related tasks, the map preload and the location retrieval run in
                 * parallel with the permission requests and the device registration, which run one
                 * after another.
                 */
                parallel(true) {
                    addTask(splashInitializationTasks.preloadMaps())
                    addTask(splashInitializationTasks.startLocationRetrieval())
                    // Notification permission is asked only after the location request completes,
                    // and device registration waits for both.
                    sequential {
                        add(splashInitializationTasks.requestLocationPermissions())
                        add(splashInitializationTasks.requestNotificationPermission())
                        add(splashInitializationTasks.registerDevice())
                    }
                }
            }
        }.withTaskLogging("InitializeAppWithoutUser")
}
