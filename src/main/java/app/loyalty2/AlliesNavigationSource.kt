/*
 * Contract for producing the discount navigation target as a Single.
 */
package app.loyalty2

import destinations.DiscountType
import io.reactivex.Single

interface AlliesNavigationSource {
    fun execute(): Single<DiscountType>
}
