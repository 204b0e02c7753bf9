package tips

import be0.a0_2
import be0.b_2
import tipping.TipOption

/**
 * Both send methods share one return type, so a zero-amount send doubles as clearing.
 */
interface TipsResource {
    fun sendTip(journeyId: String, amount: Int): b_2
    fun sendTipWithKind(journeyId: String, amount: Int, kind: String): b_2
    fun getTipOptions(journeyId: String): a0_2<List<TipOption>>
}
