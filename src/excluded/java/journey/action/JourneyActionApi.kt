package journey.action

import actions.JourneyAction
import payment.list.Completable

/**
 * A fun interface, so a lambda can implement it, for example in tests.
 */
fun interface JourneyActionApi {
    fun sendAction(journeyId: String, action: JourneyAction): Completable
}
