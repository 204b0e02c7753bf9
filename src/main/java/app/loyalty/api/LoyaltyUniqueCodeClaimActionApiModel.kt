/*
 * Holds a claim label and the wait in seconds until the next claim, both copied unchanged, nulls
 * included, into the domain action.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.LoyaltyUniqueCodeClaimAction
import com.google.gson.annotations.SerializedName

class LoyaltyUniqueCodeClaimActionApiModel(
    @SerializedName("label") private val label: String?,
    @SerializedName("next_claim_in_seconds") private val nextClaimInSeconds: Int?
) {
    fun toDomain(): LoyaltyUniqueCodeClaimAction {
        return LoyaltyUniqueCodeClaimAction(label, nextClaimInSeconds)
    }
}
