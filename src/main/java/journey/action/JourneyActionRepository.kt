package journey.action

import journey.action.model.JourneyAction
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import be0.b_2 as Completable

class JourneyActionRepository(
    private val api: JourneyActionApi,
    private val threadScheduler: SchedulersProvider,
) : JourneyActionHandler {

    /**
     * Applies the provider's schedulers, so callers receive the API Completable ready to
     * subscribe.
     */
    override fun execute(journeyId: String, action: JourneyAction): Completable =
        api.sendAction(journeyId, action).applyCompletableScheduler(threadScheduler)
}
