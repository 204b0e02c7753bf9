package journey.action

import journey.action.model.JourneyAction
import be0.b_2 as Completable

/**
 * What callers depend on; JourneyActionRepository implements it by delegating to JourneyActionApi.
 */
fun interface JourneyActionHandler {
    fun execute(journeyId: String, action: JourneyAction): Completable
}
