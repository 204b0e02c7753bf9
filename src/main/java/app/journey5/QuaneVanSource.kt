package app.journey5

import io.reactivex.rxjava3.core.Completable

/**
 * Callers learn only whether the state completes or fails, not its values.
 */
interface QuaneVanSource {

    /**
     * Observes the travel state of [journeyId] as a [Completable].
     */
    fun observeQuaneVan(journeyId: String): Completable
}
