/*
 * The next loyalty challenge: its progress, goals, and the optional prefix, suffix and breakdown
 * shown with the progress value.
 */
package com.cydaza.rider.domain.loyalty.model

data class NextChallenge(
    val title: String,
    val tab: String?,
    val subtitle: LoyaltyDetailsRichText,
    val progress: Int,
    val goals: List<LoyaltyGoal>,
    val progressPrefix: String?,
    val progressSuffix: String?,
    val progressBreakdown: ProgressBreakdown?
)
