package tips

import be0.a0_2
import tipping.TipOption

class TipOptionsRepositoryImpl(private val tipsResource: TipsResource) : TipOptionsRepository {

    /**
     * The journeyId goes to the resource unchanged, with no caching or mapping.
     */
    override fun getTipOptions(journeyId: String): a0_2<List<TipOption>> {
        return tipsResource.getTipOptions(journeyId)
    }
}
