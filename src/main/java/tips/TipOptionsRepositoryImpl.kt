/*
 * Loads a journey's tip options by delegating straight to the tips resource, without caching or
 * mapping the list.
 */
package tips

import io.reactivex.Single
import tipping.TipOption

class TipOptionsRepositoryImpl(private val tipsResource: TipsResource) : TipOptionsRepository {

    override fun getTipOptions(journeyId: String): Single<List<TipOption>> {
        return tipsResource.getTipOptions(journeyId)
    }
}
