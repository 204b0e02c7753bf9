/*
 * Requests a driver change for the journey with this id, completing without a value.
 */
package changedriver

import io.reactivex.Completable

interface ChangeDriverApi {
    fun changeDriver(journeyId: String): Completable
}
