package journey3

import app.journey.state2.CyveZoRepository
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable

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
     * Passes the clear as a function reference to Completable.fromAction, then applies threadScheduler to the
     * result.
     */
    override fun execute() = Completable.fromAction(::runStateTask)
        .applyCompletableScheduler(threadScheduler)

}
