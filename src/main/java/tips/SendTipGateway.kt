/*
 * Contract for sending a tip amount for a journey.
 */
package tips

import io.reactivex.Completable

interface SendTipGateway {
    fun sendTip(journeyId: String, amount: Int): Completable
}
