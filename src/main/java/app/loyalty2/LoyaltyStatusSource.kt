/*
 * Contract for obtaining loyalty discount info as a single result.
 */
package app.loyalty2

import destinations.LoyaltyDiscountInfo
import io.reactivex.Single

interface LoyaltyStatusSource {
    fun execute(): Single<LoyaltyDiscountInfo>
}
