/*
 * Navigation entry points that loyalty screens call to open partner, benefit, discount, challenge,
 * credit history and onboarding screens, or any URI, without depending on activity classes.
 */
package app.loyalty.analytics

import com.cydaza.rider.domain.loyalty.model.LoyaltyLevelsBenefits
import service.ServiceOnboarding as RalroLor

interface LoyaltyNavigator {
    fun openPartnersFromTab()
    fun openBenefitsPerLevel(levelsBenefits: LoyaltyLevelsBenefits, initialTabIndex: Int)
    fun openDiscount()
    fun openPartnerDetails(slug: String)
    fun openPartnerDetailsForSlug(slug: String)
    fun openRalroLor(serviceType: RalroLor.ServiceType)
    fun openChallenges()
    fun openCreditHistory()
    fun openPartners()
    fun openAlliances()
    fun openUri(uriString: String)
}
