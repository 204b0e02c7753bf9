/*
 * Contract for loading the tip options available for a journey.
 */
package tips

import io.reactivex.Single
import tipping.TipOption

interface TipOptionsRepository {
    fun getTipOptions(journeyId: String): Single<List<TipOption>>
}
