package journey.action

import journey.action.model.JourneyAction
import be0.b_2 as Completable

/**
 * A fun interface, so a lambda can implement it, for example in tests.
 */
fun interface JourneyActionApi {
    fun sendAction(journeyId: String, action: JourneyAction): Completable
}
