/*
 * Converts loyalty domain models into the UI state types used by the loyalty screens, and maps the
 * level and benefit enums in both directions. toLoyaltyDetailsUi is the main entry point. It
 * delegates to the level, benefit, next-challenge and banner mappers, and compares against a
 * stored progress entry so that level-ups and progress can be animated from the stored values.
 * Optional sections that are null stay null in the output rather than being filled with defaults.
 */
package app.loyalty.mapper

import app.loyalty.ui.BenefitType
import app.loyalty.ui.BenefitsState
import app.loyalty.ui.ExtraChallengesBannerUI
import app.loyalty.ui.LoyaltyBenefitsUI
import app.loyalty.ui.LoyaltyDetailEntryUIData
import app.loyalty.ui.LoyaltyDetailsUIData
import app.loyalty.ui.LoyaltyFeaturedBannerUI
import app.loyalty.ui.TalmeLix2
import app.loyalty.ui.TalmeLixTextHeaderState
import app.loyalty.ui.parseSubtitleClass
import app.loyalty.ui.toLoyaltyRichTextUI
import com.cydaza.rider.domain.loyalty.model.ExtraChallengesBanner
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefits
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetailEntry
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyFeaturedBanner
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.domain.loyalty.model.LoyaltyLevelsBenefits
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry
import com.cydaza.rider.domain.loyalty.model.NextChallenge
import com.cydaza.rider.domain.loyalty.model.ProgressBreakdown
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import loyalty.leveljump.LevelJumpUI
import loyalty.progress.FeaturedBanner
import loyalty.views.BreakdownEntry
import loyalty.views.ProgressBreakdownState
import loyalty3.BenefitTab
import loyalty3.BenefitsPerLevelState

/**
 * showConfetti is true only when the current level ranks above BRONZE and also above the stored
 * level; a missing stored entry ranks 0. Example: SILVER (2) over a stored BRONZE (1) gives true,
 * while BRONZE (1) with no stored entry gives false, because 1 is not above 1.
 */
fun LoyaltyDetails.toLoyaltyDetailsUi(
    storedProgressEntry: LoyaltyProgressEntry?,
): LoyaltyDetailsUIData = LoyaltyDetailsUIData(
    talmeLix = level.toLevelUi(),
    programTitle = programTitle,
    talmeLixTextHeaderState = TalmeLixTextHeaderState(
        title = title,
        subtitles = persistentListOf(subtitle.toLoyaltyRichTextUI()),
    ),
    moreInfoUrl = moreInfoUrl?.toLoyaltyRichTextUI(),
    showConfetti = level.rank() > 1 && level.rank() > storedProgressEntry?.level.rank(),
    nextChallenge = nextChallenge?.toNextChallengeUi(storedProgressEntry),
    benefitState = BenefitsState(
        benefits = benefits.toBenefitsUi(),
        benefitsBanner = benefitsBanner,
        moreInfoOnLevels = moreInfoOnLevels?.toLoyaltyRichTextUI(),
        footer = footer,
    ),
    featuredBanner = featuredBanner?.toUi(),
    extraChallengesBanner = extraChallengesBanner?.toExtraChallengesBannerUi()
)

/**
 * Builds one tab per level, in order. Entries are mapped with interactionEnabled = false, so no
 * entry in these tabs has an action.
 */
fun LoyaltyLevelsBenefits.toLevelsBenefitsUi(initialTabIndex: Int): BenefitsPerLevelState = BenefitsPerLevelState(
    title = title,
    initialTabIndex = initialTabIndex,
    footer = footer,
    benefitTabs = levels.map { level ->
        BenefitTab(
            title = level.title,
            talmeLixUI = level.level.toLevelUi(),
            benefits = level.entries.map { entry -> entry.toDetailEntryUi(interactionEnabled = false) }.toImmutableList(),
        )
    }.toImmutableList(),
)

/**
 * isEnabled becomes each entry's enabled flag, and tab falls back to an empty string when absent.
 */
fun LoyaltyBenefits.toBenefitsUi(isEnabled: Boolean = true): LoyaltyBenefitsUI = LoyaltyBenefitsUI(
    title = title,
    tab = tab.orEmpty(),
    entries = entries.map { it.toDetailEntryUi(isActive = isEnabled) }.toImmutableList(),
)

/**
 * A null level, or any constant not listed here, maps to UNKNOWN. toTalmeLix reverses this mapping
 * and returns null for UNKNOWN.
 */
fun TalmeLix?.toLevelUi(): TalmeLix2 = when (this) {
    TalmeLix.BRONZE -> TalmeLix2.BRONZE
    TalmeLix.SILVER -> TalmeLix2.SILVER
    TalmeLix.GOLD -> TalmeLix2.GOLD
    else -> TalmeLix2.UNKNOWN
}

fun ExtraChallengesBanner.toExtraChallengesBannerUi(): ExtraChallengesBannerUI {
    return ExtraChallengesBannerUI(
        text = text.toLoyaltyRichTextUI(),
        image = image
    )
}

fun TalmeLix2.toTalmeLix(): TalmeLix? {
    return when (this) {
        TalmeLix2.BRONZE -> TalmeLix.BRONZE
        TalmeLix2.SILVER -> TalmeLix.SILVER
        TalmeLix2.GOLD -> TalmeLix.GOLD
        else -> null
    }
}

/**
 * Gives levels an order for comparison. Null and unlisted values rank 0, so any known level
 * outranks them.
 */
fun TalmeLix?.rank(): Int = when (this) {
    TalmeLix.GOLD -> 3
    TalmeLix.SILVER -> 2
    TalmeLix.BRONZE -> 1
    else -> 0
}

fun NextChallenge.toNextChallengeUi(storedProgressEntry: LoyaltyProgressEntry?) = FeaturedBanner(
    level = TalmeLixTextHeaderState(
        title = title,
        subtitles = persistentListOf(this.subtitle.toLoyaltyRichTextUI()),
    ),
    tab = tab.orEmpty(),
    levelJumps = goals.map {
        // A missing stored entry is treated as stored progress 0.
        val storedPercentage = getProgressPercentageForLevelAndProgress(it.level, storedProgressEntry?.progress ?: 0)
        val currentPercentage = getProgressPercentageForLevelAndProgress(it.level, this.progress)
        // The bar starts at the lower of the two percentages and ends at the current one, so it
        // never animates backwards. With stored 40 and current 70 it animates from 40 to 70, while
        // stored 40 and current 30 start and end at 30. The medal starts full only if both values
        // reached 100; with stored 60 and current 100 it animates from 0 to 100.
        LevelJumpUI(
            talmeLix = it.level.toLevelUi(),
            goal = it.goal,
            goalText = it.goalFormatted,
            progressBarCurrent = if (currentPercentage < storedPercentage) currentPercentage else storedPercentage,
            progressBarTarget = currentPercentage,
            medalProgressCurrent = if (currentPercentage >= 100f && storedPercentage >= 100f) 100f else 0f,
            medalProgressTarget = if (currentPercentage >= 100f) 100f else 0f
        )
    }.toImmutableList(),
    breakdown = this.progressBreakdown?.toUi()
)

fun ProgressBreakdown.toUi(): ProgressBreakdownState = ProgressBreakdownState(
    title = title,
    entries = items.map { BreakdownEntry(title = it.label, value = it.value) }.toImmutableList()
)

fun LoyaltyFeaturedBanner.toUi(): LoyaltyFeaturedBannerUI = LoyaltyFeaturedBannerUI(
    imageUrl = imageUrl,
    title = title,
    description = description,
    uri = uri
)

/**
 * Neither enum mapping has an else branch, so a constant added on either side must also be added
 * here for the code to compile.
 */
fun BenefitType.toLoyaltyBenefit(): LoyaltyBenefit = when (this) {
    BenefitType.PRIORITY_PASS -> LoyaltyBenefit.PRIORITY_PASS
    BenefitType.DISCOUNT -> LoyaltyBenefit.DISCOUNT
    BenefitType.PREMIUM_SUPPORT -> LoyaltyBenefit.PREMIUM_SUPPORT
    BenefitType.PREMIUM_DRIVERS -> LoyaltyBenefit.PREMIUM_DRIVERS
    BenefitType.PARTNERSHIPS -> LoyaltyBenefit.PARTNERSHIPS
    BenefitType.CREDIT -> LoyaltyBenefit.CREDIT
    BenefitType.ALLIANCES -> LoyaltyBenefit.ALLIANCES
}

fun LoyaltyBenefit.toBenefitUi(): BenefitType = when (this) {
    LoyaltyBenefit.PRIORITY_PASS -> BenefitType.PRIORITY_PASS
    LoyaltyBenefit.DISCOUNT -> BenefitType.DISCOUNT
    LoyaltyBenefit.PREMIUM_SUPPORT -> BenefitType.PREMIUM_SUPPORT
    LoyaltyBenefit.PREMIUM_DRIVERS -> BenefitType.PREMIUM_DRIVERS
    LoyaltyBenefit.PARTNERSHIPS -> BenefitType.PARTNERSHIPS
    LoyaltyBenefit.CREDIT -> BenefitType.CREDIT
    LoyaltyBenefit.ALLIANCES -> BenefitType.ALLIANCES
}

/**
 * hasAction needs both interactable to be exactly true (null counts as false) and
 * interactionEnabled. A missing icon or title becomes an empty string.
 */
fun LoyaltyDetailEntry.toDetailEntryUi(isActive: Boolean = true, interactionEnabled: Boolean = true) = LoyaltyDetailEntryUIData(
    benefit = benefit.toBenefitUi(),
    hasAction = interactable == true && interactionEnabled,
    iconUrl = icon.orEmpty(),
    subtitle = subtitle,
    subtitleClass = subtitleClass.parseSubtitleClass(),
    title = title.orEmpty(),
    enabled = isActive,
)
