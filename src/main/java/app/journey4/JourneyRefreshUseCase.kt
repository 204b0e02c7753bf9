/*
 * Contract for a refresh action that reports only completion or failure.
 */
package app.journey4

import io.reactivex.Completable

interface JourneyRefreshUseCase {
    fun execute(): Completable
}
