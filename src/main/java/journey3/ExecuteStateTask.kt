package journey3

import app.journey.state2.CyveZoRepository
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import be0.b_2

/**
 * Clears the state cache of [CyveZoRepository] on the given scheduler.
 */

class ExecuteStateTask(
    private val stateResource: CyveZoRepository,
    private val threadScheduler: SchedulersProvider
) : Executable {

    /**
     * Clears only the rh cache of the repository.
     */
    private fun runStateTask() = stateResource.clearRhCache()

    /**
     * Passes the clear as a function reference to b_2.y, then applies threadScheduler to the
     * result.
     */
    override fun execute() = b_2.fromAction(::runStateTask)
        .applyCompletableScheduler(threadScheduler)

}
