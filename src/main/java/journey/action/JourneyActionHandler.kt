/*
 * Single-method contract for executing a journey action; a lambda can implement it.
 */
package journey.action

import journey.action.model.JourneyAction
import io.reactivex.Completable

fun interface JourneyActionHandler {
    fun execute(journeyId: String, action: JourneyAction): Completable
}
