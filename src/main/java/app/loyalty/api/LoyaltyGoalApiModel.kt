/*
 * Gson model of one level goal. toLoyaltyGoal parses its level string with toTalmeLix.
 */
package app.loyalty.api

import com.google.gson.annotations.SerializedName

data class LoyaltyGoalApiModel(
    @SerializedName("level")
    val level: String,
    @SerializedName("goal")
    val goal: Int,
    @SerializedName("goal_formatted")
    val goalFormatted: String
)
