/*
 * Gathers all data that the Content view state carries for loyalty details: the tier, header,
 * benefits and optional banners. Nullable fields mark sections that may be absent. nextChallenge
 * keeps the FeaturedBanner type from loyalty.progress instead of LoyaltyFeaturedBannerUI.
 */
package app.loyalty.ui

import loyalty.progress.FeaturedBanner

data class LoyaltyDetailsUIData(
    val talmeLix: TalmeLix2,
    val programTitle: String,
    val talmeLixTextHeaderState: TalmeLixTextHeaderState,
    val moreInfoUrl: LoyaltyRichTextUI?,
    val showConfetti: Boolean,
    val nextChallenge: FeaturedBanner?,
    val benefitState: BenefitsState,
    val featuredBanner: LoyaltyFeaturedBannerUI?,
    val extraChallengesBanner: ExtraChallengesBannerUI?
)
