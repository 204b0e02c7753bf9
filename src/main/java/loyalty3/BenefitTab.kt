/*
 * One tab of level benefits: a title, a TalmeLix value and the benefit entries listed under it.
 */
package loyalty3

import app.loyalty.ui.LoyaltyDetailEntryUIData
import app.loyalty.ui.TalmeLix2 as TalmeLix
import kotlinx.collections.immutable.ImmutableList

data class BenefitTab(
    val title: String,
    val talmeLixUI: TalmeLix,
    val benefits: ImmutableList<LoyaltyDetailEntryUIData>
)
