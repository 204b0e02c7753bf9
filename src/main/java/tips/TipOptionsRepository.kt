package tips

import be0.a0_2
import tipping.TipOption

interface TipOptionsRepository {
    /**
     * Options are requested per journey, keyed only by journeyId.
     */
    fun getTipOptions(journeyId: String): a0_2<List<TipOption>>
}
