/*
 * Contract for saving a new token string, reporting only completion or failure.
 */
package app.authorization

import io.reactivex.Completable

interface TokenSaveUseCase {
    fun saveToken(newToken: String): Completable
}
