/*
 * Converts loyalty API models into domain models, with public extension functions wrapping private
 * parse and build helpers. String codes are matched exactly against fixed lowercase values. An
 * unknown code drops its item for benefits, becomes null for levels, or falls back to a default
 * for partner and ToS types after a logged warning. Nested sections call each other, so one
 * details conversion reaches benefits, level benefits, the next challenge, goals and rich text.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.ExtraChallengesBanner
import com.cydaza.rider.domain.loyalty.model.LevelBenefitEntry
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefits
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetailsRichText
import com.cydaza.rider.domain.loyalty.model.LoyaltyFeaturedBanner
import com.cydaza.rider.domain.loyalty.model.LoyaltyGoal
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.domain.loyalty.model.LoyaltyLevelsBenefits
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerType
import com.cydaza.rider.domain.loyalty.model.LoyaltyToSType
import com.cydaza.rider.domain.loyalty.model.NextChallenge
import com.cydaza.rider.domain.loyalty.model.PlaceholderValue
import com.cydaza.rider.domain.loyalty.model.ProgressBreakdown
import com.cydaza.rider.domain.loyalty.model.ProgressBreakdownItem
import destinations.TextStyle2
import logging.logger

/**
 * Breakdown items are converted one by one in their original order.
 */
fun ProgressBreakdownApiModel.toProgressBreakdown(): ProgressBreakdown =
    ProgressBreakdown(title, items.map { it.toProgressBreakdownItem() })

fun ProgressBreakdownItemApiModel.toProgressBreakdownItem(): ProgressBreakdownItem =
    ProgressBreakdownItem(label, value)

fun String.toLoyaltyBenefit() = parseLoyaltyBenefit(slug = this)

/**
 * The receiver is nullable, so an absent level field can be passed straight in; null and unknown
 * strings both give null.
 */
fun String?.toTalmeLix() = parseTalmeLix(level = this)

fun String.toLoyaltyPartnerType() = parseLoyaltyPartnerType(partnerType = this)

fun String.toLoyaltyToSType() = parseLoyaltyToSType(type = this)

fun LoyaltyBenefitsApiModel.toLoyaltyBenefits() = buildLoyaltyBenefits(benefits = this)

fun LoyaltyFeaturedBannerApiModel.toLoyaltyFeaturedBanner() = buildFeaturedBanner(banner = this)

fun LoyaltyLevelsBenefitsApiModel.toLoyaltyLevelsBenefits() =
    buildLoyaltyLevelsBenefits(levelsBenefits = this)

fun NextChallengeApiModel.toNextChallenge() = buildNextChallenge(challenge = this)

/**
 * Matching is exact and case-sensitive: "credit" gives CREDIT, but "Credit" falls to the else
 * branch.
 */
private fun parseLoyaltyBenefit(slug: String): LoyaltyBenefit? = when (slug) {
    "credit" -> LoyaltyBenefit.CREDIT
    "partnerships" -> LoyaltyBenefit.PARTNERSHIPS
    "alliances" -> LoyaltyBenefit.ALLIANCES
    "discount" -> LoyaltyBenefit.DISCOUNT
    "premium_drivers" -> LoyaltyBenefit.PREMIUM_DRIVERS
    "priority_pass" -> LoyaltyBenefit.PRIORITY_PASS
    "premium_support" -> LoyaltyBenefit.PREMIUM_SUPPORT
    else -> {
        // A warning is logged and null is returned, so the entry-building functions drop that row
        // and keep the rest of the response.
        logger(slug).warn { "Unknown loyalty benefit: $slug" }
        null
    }
}

/**
 * Unlike the other parsers, this one logs no warning, and null stands for both a missing and an
 * unrecognized level.
 */
private fun parseTalmeLix(level: String?): TalmeLix? = when (level) {
    "bronze" -> TalmeLix.BRONZE
    "silver" -> TalmeLix.SILVER
    "gold" -> TalmeLix.GOLD
    else -> null
}

/**
 * An unknown type logs a warning and falls back to CODE, so "barcode" would give CODE; the result
 * is never null.
 */
private fun parseLoyaltyPartnerType(partnerType: String): LoyaltyPartnerType = when (partnerType) {
    "qr" -> LoyaltyPartnerType.QR
    "code" -> LoyaltyPartnerType.CODE
    "link" -> LoyaltyPartnerType.LINK
    "discount" -> LoyaltyPartnerType.DISCOUNT
    "code_per_claim" -> LoyaltyPartnerType.CODE_PER_CLAIM
    else -> {
        logger(partnerType).warn { "Unknown loyalty partner type: $partnerType" }
        LoyaltyPartnerType.CODE
    }
}

/**
 * An unknown ToS type logs a warning and falls back to TEXT; the result is never null.
 */
private fun parseLoyaltyToSType(type: String): LoyaltyToSType = when (type) {
    "text" -> LoyaltyToSType.TEXT
    "link" -> LoyaltyToSType.LINK
    else -> {
        logger(type).warn { "Unknown loyalty tos type: $type" }
        LoyaltyToSType.TEXT
    }
}

fun ExtraChallengesBannerApiModel.toExtraChallengesBanner() =
    ExtraChallengesBanner(
        image = image,
        text = text.toRichText()
    )

/**
 * Entries with unrecognized slugs are dropped, so a level whose entries are all unknown keeps its
 * title with an empty entry list.
 */
private fun LevelBenefitEntryApiModel.toLevelBenefitEntry() =
    LevelBenefitEntry(
        title = title,
        level = level.toTalmeLix(),
        entries = entries.mapNotNull { it.toLoyaltyDetailEntry() },
    )

/**
 * Entries are filtered with mapNotNull, so slugs "credit" and "unknown" give a single CREDIT
 * entry.
 */
private fun buildLoyaltyBenefits(benefits: LoyaltyBenefitsApiModel) =
    LoyaltyBenefits(
        title = benefits.title,
        tab = benefits.tab,
        entries = benefits.entries.mapNotNull {
            it.toLoyaltyDetailEntry()
        },
    )

fun LoyaltyRichTextApiModel.toRichText(): LoyaltyDetailsRichText {
    // When placeholders is null, the map is null too, not empty. If two placeholders share a name,
    // associate keeps the later one.
    val items: Map<String, PlaceholderValue>? = placeholders?.associate { item ->
        Pair(
            item.name,
            PlaceholderValue(item.title, TextStyle2.fromValue(item.type), item.uri)
        )
    }
    // The text is passed on unchanged, and placeholder values are looked up in items by name.
    return LoyaltyDetailsRichText(text, items)
}

private fun buildFeaturedBanner(banner: LoyaltyFeaturedBannerApiModel) =
    LoyaltyFeaturedBanner(
        title = banner.title,
        description = banner.description,
        imageUrl = banner.iconUrl,
        uri = banner.uri
    )

/**
 * level is a non-null string here, but an unknown value still becomes a null TalmeLix.
 */
private fun LoyaltyGoalApiModel.toLoyaltyGoal() =
    LoyaltyGoal(
        level = level.toTalmeLix(),
        goal = goal,
        goalFormatted = goalFormatted
    )

/**
 * Levels are mapped one to one in order, and only entries inside each level are filtered.
 */
private fun buildLoyaltyLevelsBenefits(levelsBenefits: LoyaltyLevelsBenefitsApiModel) =
    LoyaltyLevelsBenefits(
        title = levelsBenefits.title,
        footer = levelsBenefits.footer,
        levels = levelsBenefits.levels.map { it.toLevelBenefitEntry() },
    )

/**
 * subtitle is always converted to rich text and goals are mapped in order. A missing
 * progressBreakdown stays null.
 */
private fun buildNextChallenge(challenge: NextChallengeApiModel) =
    NextChallenge(
        title = challenge.title,
        tab = challenge.tab,
        subtitle = challenge.subtitle.toRichText(),
        progress = challenge.progress,
        goals = challenge.loyaltyGoals.map { it.toLoyaltyGoal() },
        progressPrefix = challenge.progressPrefix,
        progressSuffix = challenge.progressSuffix,
        progressBreakdown = challenge.progressBreakdown?.toProgressBreakdown()
    )
