/*
 * Maps a partner detail payload to the domain model. The nested action, terms of service and
 * unique code each go through their own converters, and defaults are filled in for the logo and
 * title.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import com.google.gson.annotations.SerializedName

class LoyaltyPartnerDetailApiModel(
    @SerializedName("logo") private val logo: String?,
    @SerializedName("background_color") private val backgroundColor: String?,
    @SerializedName("name") private val name: String?,
    @SerializedName("description") private val description: String?,
    @SerializedName("type") private val type: String,
    @SerializedName("title") private val title: String?,
    @SerializedName("data") private val data: String?,
    @SerializedName("instructions") private val instructions: String?,
    @SerializedName("action") private val action: LoyaltyPartnerActionApiModel?,
    @SerializedName("tos") private val tos: LoyaltyPartnerToSApiModel,
    @SerializedName("unique_partner_code") private val uniquePartnerCode: LoyaltyPartnerUniqueCodeApiModel?
) {
    /**
     * Logo and title become empty strings when absent, while the other optional texts stay null.
     * Action and unique code are converted only when present. Type and tos are declared non-null
     * and are converted every time.
     */
    fun toDomain(): LoyaltyPartnerDetail {
        return LoyaltyPartnerDetail(
            logoUrl = logo.orEmpty(),
            backgroundColor = backgroundColor,
            name = name,
            description = description,
            type = type.toLoyaltyPartnerType(),
            title = title.orEmpty(),
            data = data,
            instructions = instructions,
            action = action?.toDomain(),
            termsOfService = tos.toLoyaltyPartnerToS(),
            uniquePartnerCode = uniquePartnerCode?.toDomain()
        )
    }
}
