/*
 * Contract for removing the tip on a journey, reported as a Completable.
 */
package tips

import io.reactivex.Completable

interface ClearTipGateway {
    fun clearTip(journeyId: String): Completable
}
