/*
 * Single-method contract that sends one action for a journey as a Completable.
 */
package journey.action

import journey.action.model.JourneyAction
import io.reactivex.Completable

fun interface JourneyActionApi {
    fun sendAction(journeyId: String, action: JourneyAction): Completable
}
