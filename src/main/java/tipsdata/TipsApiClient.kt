/*
 * Adapts TipsApi calls onto a TipsApiClientDefinition, wrapping amounts in request bodies and
 * turning the options response into domain objects.
 */
package tipsdata

import com.cydaza.rider.data.tips.TipsApiClientDefinition
import io.reactivex.Completable
import io.reactivex.Single
import tipping.TipOption
import tips.PostTipRequest
import tips.PutTipRequest
import tips.TipsApi

/** The tips endpoints behind TipsApi. */
class TipsApiClient(private val definition: TipsApiClientDefinition) : TipsApi {

    /**
     * sendTip goes through setTip with a PutTipRequest; sendTipWithKind goes through postTip with
     * a PostTipRequest that also carries the kind.
     */
    override fun sendTip(journeyId: String, amount: Int): Completable = definition.setTip(journeyId, PutTipRequest(amount))

    override fun sendTipWithKind(journeyId: String, amount: Int, kind: String): Completable =
        definition.postTip(journeyId, PostTipRequest(amount, kind))

    /**
     * Unwraps the response's data list and converts each entry, so an empty list gives an empty
     * result.
     */
    override fun getTipOptions(journeyId: String): Single<List<TipOption>> =
        definition.getTipOptions(journeyId).map { response -> response.data.map { it.toDomain() } }
}
