/*
 * Contract for cancelling a journey, signalled as a Completable.
 */
package journey.control

import io.reactivex.Completable

interface JourneyCanceller {
    fun cancel(journeyId: String): Completable
}
