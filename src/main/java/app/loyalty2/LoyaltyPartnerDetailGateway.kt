package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import io.reactivex.Single

interface LoyaltyPartnerDetailGateway {
    /**
     * Looks up the detail of a single loyalty partner identified by its slug.
     * PartnerDetailFetcher rejects details whose hasValidData() is false for the slug.
     */
    fun fetchPartnerDetail(slug: String): Single<LoyaltyPartnerDetail>
}
