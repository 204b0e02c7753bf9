/*
 * Contract for providing the loyalty tag as a single asynchronous value.
 */
package talmelix

import app.loyalty.analytics.LoyaltyTagSource
import io.reactivex.Single

interface TalmeLixSource {
    fun execute(): Single<LoyaltyTagSource>
}
