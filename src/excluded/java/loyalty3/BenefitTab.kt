package loyalty3

import app.loyalty.ui.LoyaltyDetailEntryUIData
import loyalty.TalmeLix

/**
 * Equality and hashing cover title, level and benefits, since this is a data class.
 */
data class BenefitTab(
    val title: String,
    val talmeLixUI: TalmeLix,
    val benefits: xh0.f<LoyaltyDetailEntryUIData>
)
