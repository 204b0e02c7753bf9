package app.threading

import be0.z_2
import cf0.a_2
import java.util.concurrent.Executor

interface ThreadExecutor : Executor {
    fun getStats(): ExecutorStatus
    /**
     * Implementations get a scheduler from their own executor unless they override this.
     */
    fun getScheduler(): z_2 =
        a_2.from(this)
}
