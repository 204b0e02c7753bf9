/*
 * Clears a journey's tip by sending a tip amount of zero through the tips resource.
 */
package tips

import io.reactivex.Completable

class ClearTipRepository(private val tipResource: TipsResource) : ClearTipGateway {
    override fun clearTip(journeyId: String): Completable {
        return tipResource.sendTip(journeyId, 0)
    }
}
