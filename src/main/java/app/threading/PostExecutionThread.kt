package app.threading

import be0.z_2

/**
 * Gives the scheduler results are delivered on; AppScheduler uses it as the main scheduler.
 */
interface PostExecutionThread {
    fun getScheduler(): z_2
}
