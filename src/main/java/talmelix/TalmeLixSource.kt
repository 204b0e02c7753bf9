package talmelix

import app.loyalty.analytics.LoyaltyTagSource
import be0.a0_2

/**
 * The provider here turns a failed lookup into an empty level rather than an error.
 */
interface TalmeLixSource {
    fun execute(): a0_2<LoyaltyTagSource>
}
