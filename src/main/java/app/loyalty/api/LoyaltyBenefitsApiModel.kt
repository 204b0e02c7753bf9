/*
 * Gson model of the benefits section, whose entries come from the JSON key "list" and are
 * converted by buildLoyaltyBenefits.
 */
package app.loyalty.api

import com.google.gson.annotations.SerializedName

data class LoyaltyBenefitsApiModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("tab")
    val tab: String?,
    @SerializedName("list")
    val entries: List<LoyaltyDetailEntryApiModel>,
)
