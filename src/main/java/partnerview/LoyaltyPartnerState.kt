package partnerview

/**
 * What the partner details screen shows (LoyaltyPartnerBaseViewModel sets it, LoyaltyPartnerDetailsScreen
 * draws it). Written: no file of the first commit declares the partner view state.
 */
sealed class LoyaltyPartnerState {
    object Loading : LoyaltyPartnerState()
    object Error : LoyaltyPartnerState()
    data class Content(val detail: LoyaltyPartnerDetailState, val showTerms: Boolean) : LoyaltyPartnerState()
}

/** The partner's details as the screen draws them (LoyaltyPartnerDetailStateMapper makes them). */
data class LoyaltyPartnerDetailState(
    val title: String,
    val description: String?,
    val name: String?,
    val imageUrl: String,
    val backgroundColor: String?,
    val type: LoyaltyPartnerClaimType,
    val code: String,
    val qrImageUrl: String,
    val partnerCode: String,
    val action: LoyaltyPartnerActionState?,
    val terms: LoyaltyPartnerTermsState
)

data class LoyaltyPartnerActionState(
    val buttonText: String?,
    val message: String?,
    val link: String?,
    val isEnabled: Boolean,
    val isLoading: Boolean = false
)

data class LoyaltyPartnerTermsState(val linkType: LoyaltyPartnerLinkType, val url: String, val text: String)

enum class LoyaltyPartnerClaimType { CODE, QR, LINK, DISCOUNT, CODE_PER_CLAIM }

enum class LoyaltyPartnerLinkType { TEXT, LINK }

/** One-off results of the partner screen's actions. */
sealed class LoyaltyPartnerEffect {
    /** The partner's code was tapped: the screen copies it. */
    data class OpenLink(val code: String) : LoyaltyPartnerEffect()
    object ClaimDiscountCompleted : LoyaltyPartnerEffect()
    object ClaimDiscountFailed : LoyaltyPartnerEffect()
    object CodeClaimCompleted : LoyaltyPartnerEffect()
}
