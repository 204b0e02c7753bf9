/*
 * Gson model of the next loyalty challenge. It has a title, an optional tab, a rich-text subtitle,
 * the goals list, and progress with an optional prefix, suffix and breakdown.
 */
package app.loyalty.api

import com.google.gson.annotations.SerializedName

data class NextChallengeApiModel(
    @SerializedName("title") val title: String,
    @SerializedName("tab") val tab: String?,
    @SerializedName("subtitle") val subtitle: LoyaltyRichText,
    @SerializedName("goals") val loyaltyGoals: List<LoyaltyGoalApiModel>,
    @SerializedName("progress") val progress: Int = 0,
    @SerializedName("progress_prefix") val progressPrefix: String?,
    @SerializedName("progress_suffix") val progressSuffix: String?,
    @SerializedName("progress_breakdown") val progressBreakdown: ProgressBreakdownApiModel?
)
