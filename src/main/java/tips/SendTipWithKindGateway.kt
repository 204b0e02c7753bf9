/*
 * Contract for sending a tip amount together with a kind string.
 */
package tips

import io.reactivex.Completable

interface SendTipWithKindGateway {
    fun sendTipWithKind(journeyId: String, amount: Int, kind: String): Completable
}
