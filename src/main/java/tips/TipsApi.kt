/*
 * Contract for the tip calls: sending a tip, sending one with a kind, and listing a journey's tip
 * options.
 */
package tips

import io.reactivex.Completable
import io.reactivex.Single
import tipping.TipOption

interface TipsApi {
    fun sendTip(journeyId: String, amount: Int): Completable
    fun sendTipWithKind(journeyId: String, amount: Int, kind: String): Completable
    fun getTipOptions(journeyId: String): Single<List<TipOption>>
}
