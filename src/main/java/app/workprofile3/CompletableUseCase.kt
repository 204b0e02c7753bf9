package app.workprofile3

import io.reactivex.Completable

/**
 * Single-method use case whose result is a Completable, not a value.
 */
interface CompletableUseCase {
    fun execute(): Completable
}
