/*
 * Gson model of the loyalty details screen and its conversion to LoyaltyDetails. Most nested
 * sections are optional and are converted only when present, through the extension functions in
 * LoyaltyMappers. subtitle and benefits have non-null types and are always converted.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.google.gson.annotations.SerializedName

class LoyaltyDetailsApiModel(
    @SerializedName("level")
    val level: String?,
    @SerializedName("program_title")
    val programTitle: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: LoyaltyRichTextApiModel,
    @SerializedName("next_challenge")
    val nextChallenge: NextChallengeApiModel?,
    @SerializedName("more_info_on_levels_url")
    val moreInfoOnLevelsUrl: LoyaltyRichTextApiModel?,
    @SerializedName("partnerships_list")
    val partnerships: List<LoyaltyPartnerApiModel>?,
    @SerializedName("benefits")
    val benefits: LoyaltyBenefitsApiModel,
    @SerializedName("benefits_banner")
    val benefitsBanner: String?,
    @SerializedName("levels_benefits")
    val levelsBenefits: LoyaltyLevelsBenefitsApiModel?,
    @SerializedName("more_info_url")
    val moreInfoUrl: LoyaltyRichTextApiModel?,
    @SerializedName("footer")
    val footer: String?,
    @SerializedName("featured_banner")
    val featuredBanner: LoyaltyFeaturedBannerApiModel?,
    @SerializedName("extra_challenges")
    val extraChallenges: ExtraChallengesBannerApiModel?,
) {

    /**
     * level is parsed by toTalmeLix: "gold" gives GOLD, while a missing or unknown value such as
     * "platinum" gives null. A null programTitle or title becomes an empty string through orEmpty.
     * Benefit entries with unknown slugs are removed during conversion. Each partner in
     * partnerships is mapped in order, and a missing list stays null. benefitsBanner and footer
     * are passed through as they are.
     */
    fun toLoyaltyDetails() = LoyaltyDetails(
        level = level.toTalmeLix(),
        programTitle = programTitle.orEmpty(),
        title = title.orEmpty(),
        subtitle = subtitle.toRichText(),
        nextChallenge = nextChallenge?.toNextChallenge(),
        moreInfoOnLevels = moreInfoOnLevelsUrl?.toRichText(),
        partnershipsList = partnerships?.map { it.toLoyaltyPartnerEntry() },
        benefits = benefits.toLoyaltyBenefits(),
        benefitsBanner = benefitsBanner,
        levelsBenefits = levelsBenefits?.toLoyaltyLevelsBenefits(),
        moreInfoUrl = moreInfoUrl?.toRichText(),
        footer = footer,
        featuredBanner = featuredBanner?.toLoyaltyFeaturedBanner(),
        extraChallengesBanner = extraChallenges?.toExtraChallengesBanner()
    )
}
