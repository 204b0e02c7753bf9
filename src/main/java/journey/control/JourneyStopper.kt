/*
 * Contract for stopping a journey, with or without an error key.
 */
package journey.control

import io.reactivex.Completable

interface JourneyStopper {
    fun stop(journeyId: String): Completable
    fun stopWithError(journeyId: String, dismissableErrorKey: String): Completable
}
