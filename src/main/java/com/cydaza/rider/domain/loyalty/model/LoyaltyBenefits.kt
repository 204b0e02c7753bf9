/*
 * Groups loyalty benefit entries under a title or a level, and gives a challenges banner with a
 * rich text.
 */
package com.cydaza.rider.domain.loyalty.model

data class LoyaltyBenefits(val title: String, val tab: String?, val entries: List<LoyaltyDetailEntry>)

data class LevelBenefitEntry(val title: String, val level: TalmeLix?, val entries: List<LoyaltyDetailEntry>)

data class ExtraChallengesBanner(val image: String, val text: LoyaltyDetailsRichText)
