/*
 * Implements TipsResource, the type the tip repositories depend on, by forwarding each call
 * unchanged to TipsApi.
 */
package tips

import io.reactivex.Completable
import io.reactivex.Single
import tipping.TipOption

class TipsRepository(private val tipsApi: TipsApi) : TipsResource {
    /**
     * ClearTipRepository calls this with an amount of zero to clear a tip.
     */
    override fun sendTip(journeyId: String, amount: Int): Completable {
        return tipsApi.sendTip(journeyId, amount)
    }

    override fun sendTipWithKind(journeyId: String, amount: Int, kind: String): Completable {
        return tipsApi.sendTipWithKind(journeyId, amount, kind)
    }

    override fun getTipOptions(journeyId: String): Single<List<TipOption>> {
        return tipsApi.getTipOptions(journeyId)
    }
}
