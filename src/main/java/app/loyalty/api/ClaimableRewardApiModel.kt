/*
 * Gson model of a claimable reward. toClaimableReward builds a LoyaltyDiscountInfo, converts the
 * discount through toCredits and copies the claimed flag and texts as received.
 */
package app.loyalty.api

import com.google.gson.annotations.SerializedName
import credits.CreditsApiModel
import destinations.LoyaltyDiscountInfo

class ClaimableRewardApiModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("claimed")
    val claimed: Boolean,
    @SerializedName("discount")
    val discount: CreditsApiModel,
    @SerializedName("footer")
    val footer: String,
    @SerializedName("action_text")
    val actionText: String
) {

    fun toClaimableReward() = LoyaltyDiscountInfo(
        title = title,
        claimed = claimed,
        discount = discount.toCredits(),
        footer = footer,
        actionText = actionText
    )
}
