/*
 * Contract for loading one loyalty partner's detail by its slug.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import io.reactivex.Single

interface PartnerDetailSource {
    fun loadPartnerDetail(slug: String): Single<LoyaltyPartnerDetail>
}
