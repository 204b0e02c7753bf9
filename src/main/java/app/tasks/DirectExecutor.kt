/*
 * Runs each submitted Runnable immediately on the calling thread.
 */
package app.tasks

import java.util.concurrent.Executor

object DirectExecutor: Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
