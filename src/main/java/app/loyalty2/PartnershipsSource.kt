/*
 * Contract for obtaining the list of loyalty partner entries.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerEntry
import io.reactivex.Single

interface PartnershipsSource {
    fun execute(): Single<List<LoyaltyPartnerEntry>>
}
