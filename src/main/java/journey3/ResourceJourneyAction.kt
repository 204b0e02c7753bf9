package journey3

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import resource.JourneyActionResource

/**
 * Runs an action of [JourneyActionResource] for a journey on the given scheduler.
 */

class ResourceJourneyAction(
    private val resource: JourneyActionResource,
    private val threadScheduler: SchedulersProvider
) : JourneyAction {

    /**
     * Only the returned b_2 is given threadScheduler; the perform call itself runs on the calling
     * thread.
     */
    override fun runForJourney(journeyIdentifier: String) = resource.perform(journeyIdentifier)
        .applyCompletableScheduler(threadScheduler)

}
