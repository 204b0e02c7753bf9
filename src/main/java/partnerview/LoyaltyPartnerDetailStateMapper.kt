package partnerview

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerAction
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerType
import com.cydaza.rider.domain.loyalty.model.LoyaltyToSType

/**
 * Makes the screen's state of a partner's details, with the action the view model resolved. A
 * code-per-claim partner whose unique code is claimed shows that code as a code partner does.
 * Written, as its caller LoyaltyPartnerBaseViewModel uses it.
 */
object LoyaltyPartnerDetailStateMapper {

    fun toState(detail: LoyaltyPartnerDetail, action: LoyaltyPartnerAction?): LoyaltyPartnerDetailState {
        val uniqueCode = detail.uniquePartnerCode?.code
        val type = if (detail.type == LoyaltyPartnerType.CODE_PER_CLAIM && uniqueCode != null) {
            LoyaltyPartnerClaimType.CODE
        } else {
            LoyaltyPartnerClaimType.valueOf(detail.type.name)
        }
        val data = detail.data.orEmpty()
        return LoyaltyPartnerDetailState(
            title = detail.title,
            description = detail.description,
            name = detail.instructions,
            imageUrl = detail.logoUrl,
            backgroundColor = detail.backgroundColor,
            type = type,
            code = uniqueCode ?: data,
            qrImageUrl = data,
            partnerCode = uniqueCode ?: data,
            action = action?.let { LoyaltyPartnerActionState(it.text, it.disclaimer, it.link, it.enabled) },
            terms = detail.termsOfService.let {
                LoyaltyPartnerTermsState(
                    if (it.type == LoyaltyToSType.LINK) LoyaltyPartnerLinkType.LINK else LoyaltyPartnerLinkType.TEXT,
                    it.data,
                    it.data
                )
            }
        )
    }
}
