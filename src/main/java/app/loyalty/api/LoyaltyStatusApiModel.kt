/*
 * Maps the loyalty status payload to the domain; level and benefits are optional in the wire
 * format, enabled is not.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import com.google.gson.annotations.SerializedName

class LoyaltyStatusApiModel(
    @SerializedName("enabled") private val enabled: Boolean,
    @SerializedName("level") private val levelMaybe: String?,
    @SerializedName("benefits") private val benefitsMaybe: List<String>?
) {
    fun toDomain(): LoyaltyStatus {
        // A missing level stays null rather than being given a default.
        val level: TalmeLix? = levelMaybe?.let { it.toTalmeLix() }
        // Benefits that cannot be mapped are skipped
        val benefits: List<LoyaltyBenefit> = benefitsMaybe?.mapNotNull { it.toLoyaltyBenefit() }.orEmpty()

        // An absent benefits list ends up as an empty list, so the status never holds null
        // benefits.
        return LoyaltyStatus(
            enabled = enabled,
            level = level,
            benefits = benefits
        )
    }
}
