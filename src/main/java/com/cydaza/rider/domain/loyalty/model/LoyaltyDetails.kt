/*
 * Holds the content of one loyalty screen: an optional TalmeLix level, titles, rich-text blocks,
 * optional challenge, partnership, benefit and banner sections, and a footer. Through
 * UniqueIdentifiable it gives the repository layer a key.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.database.repository.UniqueIdentifiable
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyDetails(
    val level: TalmeLix?,
    val programTitle: String,
    val title: String,
    val subtitle: LoyaltyDetailsRichText,
    val nextChallenge: NextChallenge?,
    val moreInfoOnLevels: LoyaltyDetailsRichText?,
    val partnershipsList: List<LoyaltyPartnerEntry>?,
    val benefits: LoyaltyBenefits,
    val benefitsBanner: String?,
    val levelsBenefits: LoyaltyLevelsBenefits?,
    val moreInfoUrl: LoyaltyDetailsRichText?,
    val footer: String?,
    val featuredBanner: LoyaltyFeaturedBanner?,
    val extraChallengesBanner: ExtraChallengesBanner?
) : UniqueIdentifiable {
    /**
     * The key has a custom getter and no backing field, so UniqueIdentifiable.getDefaultKey runs
     * on every read. Because it is outside the constructor, it is not part of the data class's
     * equals.
     */
    override val key: String
        get() = UniqueIdentifiable.getDefaultKey(this)
}
