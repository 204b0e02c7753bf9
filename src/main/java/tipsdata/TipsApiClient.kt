package tipsdata

import be0.a0_2
import be0.b_2
import com.cydaza.rider.data.tips.TipsApiClientDefinition
import tipping.TipOption
import tips.PostTipRequest
import tips.PutTipRequest
import tips.TipsApi

/** The tips endpoints behind TipsApi. */
class TipsApiClient(private val definition: TipsApiClientDefinition) : TipsApi {

    override fun sendTip(journeyId: String, amount: Int): b_2 = definition.setTip(journeyId, PutTipRequest(amount))

    override fun sendTipWithKind(journeyId: String, amount: Int, kind: String): b_2 =
        definition.postTip(journeyId, PostTipRequest(amount, kind))

    override fun getTipOptions(journeyId: String): a0_2<List<TipOption>> =
        definition.getTipOptions(journeyId).map { response -> response.data.map { it.toDomain() } }
}
