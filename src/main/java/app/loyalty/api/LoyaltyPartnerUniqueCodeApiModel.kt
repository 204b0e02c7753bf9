/*
 * Converts a partner unique-code payload into its domain form. It passes every field through in
 * order and converts the claim action only when one is present.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerUniqueCode
import com.google.gson.annotations.SerializedName

class LoyaltyPartnerUniqueCodeApiModel(
    @SerializedName("code") private val code: String?,
    @SerializedName("code_placeholder") private val codePlaceholder: String?,
    @SerializedName("claim_action") private val claimAction: LoyaltyUniqueCodeClaimActionApiModel?,
    @SerializedName("not_available_label") private val notAvailableLabel: String?
) {
    fun toDomain() = LoyaltyPartnerUniqueCode(code, codePlaceholder, claimAction?.toDomain(), notAvailableLabel)
}
