/*
 * Gson models for the per-level benefits section: a titled container of rows, each with a level
 * string and detail entries, mapped by buildLoyaltyLevelsBenefits.
 */
package app.loyalty.api

import com.google.gson.annotations.SerializedName

class LoyaltyLevelsBenefitsApiModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("footer")
    val footer: String,
    @SerializedName("levels")
    val levels: List<LevelBenefitEntryApiModel>,
)

/**
 * level may be absent; a missing or unknown value becomes a null TalmeLix.
 */
class LevelBenefitEntryApiModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("level")
    val level: String?,
    @SerializedName("list")
    val entries: List<LoyaltyDetailEntryApiModel>,
)
