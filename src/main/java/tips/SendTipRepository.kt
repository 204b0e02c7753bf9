/*
 * Sends a journey's tip by passing the journey and amount unchanged to the tips resource.
 */
package tips

import io.reactivex.Completable

class SendTipRepository(private val tipResource: TipsResource) : SendTipGateway {
    override fun sendTip(journeyId: String, amount: Int): Completable {
        return tipResource.sendTip(journeyId, amount)
    }
}
