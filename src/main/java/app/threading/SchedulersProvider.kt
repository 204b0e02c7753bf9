package app.threading

import be0.z_2

/**
 * IO scheduler for background work, main scheduler for delivering results; the executor is exposed
 * for direct task submission and stats.
 */
interface SchedulersProvider {
    fun getIoScheduler(): z_2
    fun getMainScheduler(): z_2
    fun getThreadExecutor(): ThreadExecutor
}
