package journey.action

import actions.JourneyAction
import payment.list.Completable

/**
 * What callers depend on; JourneyActionRepository implements it by delegating to JourneyActionApi.
 */
fun interface JourneyActionHandler {
    fun execute(journeyId: String, action: JourneyAction): Completable
}
