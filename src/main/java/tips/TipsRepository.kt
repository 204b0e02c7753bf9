package tips

import be0.a0_2
import be0.b_2
import tipping.TipOption

/**
 * Adds no caching, retries or mapping, and each method calls its TipsApi counterpart once with the
 * same arguments.
 */
class TipsRepository(private val tipsApi: TipsApi) : TipsResource {
    override fun sendTip(journeyId: String, amount: Int): b_2 {
        return tipsApi.sendTip(journeyId, amount)
    }

    override fun sendTipWithKind(journeyId: String, amount: Int, kind: String): b_2 {
        return tipsApi.sendTipWithKind(journeyId, amount, kind)
    }

    override fun getTipOptions(journeyId: String): a0_2<List<TipOption>> {
        return tipsApi.getTipOptions(journeyId)
    }
}
