/*
 * Gson-read partner action payload, turned into a domain action with link, text and disclaimer
 * passed through unchanged.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerAction
import com.google.gson.annotations.SerializedName

class LoyaltyPartnerActionApiModel(
    @SerializedName("link") private val link: String?,
    @SerializedName("text") private val text: String?,
    @SerializedName("disclaimer") private val disclaimer: String?,
    @SerializedName("enabled") private val enabled: Boolean?

) {
    /**
     * Only enabled gets a default; the three strings stay nullable in the domain object.
     */
    fun toDomain(): LoyaltyPartnerAction {
        // A missing "enabled" flag means the action is enabled
        return LoyaltyPartnerAction(link, text, disclaimer, enabled ?: true)
    }
}
