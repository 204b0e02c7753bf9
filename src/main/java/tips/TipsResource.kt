/*
 * Contract between the tip repositories and their data source; its methods mirror TipsApi one for
 * one.
 */
package tips

import io.reactivex.Completable
import io.reactivex.Single
import tipping.TipOption

interface TipsResource {
    fun sendTip(journeyId: String, amount: Int): Completable
    fun sendTipWithKind(journeyId: String, amount: Int, kind: String): Completable
    fun getTipOptions(journeyId: String): Single<List<TipOption>>
}
