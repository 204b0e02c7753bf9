/*
 * Pairs loyalty level benefits with the tab index to start on, as a ViewState.
 */
package app.loyalty.analytics

import app.viewstate.ViewState
import com.cydaza.rider.domain.loyalty.model.LoyaltyLevelsBenefits

data class BenefitsPerLevelRestorable(
    val loyaltyLevelsBenefits: LoyaltyLevelsBenefits,
    val initialTabIndex: Int
) : ViewState
