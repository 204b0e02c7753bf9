/*
 * Executes journey actions by delegating to JourneyActionApi, then passing the resulting
 * Completable through applyCompletableScheduler with the injected SchedulersProvider.
 */
package journey.action

import journey.action.model.JourneyAction
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable

class JourneyActionRepository(
    private val api: JourneyActionApi,
    private val threadScheduler: SchedulersProvider,
) : JourneyActionHandler {

    override fun execute(journeyId: String, action: JourneyAction): Completable =
        api.sendAction(journeyId, action).applyCompletableScheduler(threadScheduler)
}
