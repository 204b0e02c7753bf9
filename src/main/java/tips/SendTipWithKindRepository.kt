/*
 * Sends a tip with its kind by passing all three arguments straight to the tips resource, which
 * returns the resulting Completable.
 */
package tips

import io.reactivex.Completable

class SendTipWithKindRepository(private val tipResource: TipsResource) : SendTipWithKindGateway {

    override fun sendTipWithKind(journeyId: String, amount: Int, kind: String): Completable {
        return tipResource.sendTipWithKind(journeyId, amount, kind)
    }
}
