/*
 * Gson model of a partner's terms. toLoyaltyPartnerToS turns an unrecognized type into TEXT and
 * copies data unchanged.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerToS
import com.google.gson.annotations.SerializedName

class LoyaltyPartnerToSApiModel(
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: String,
) {

    fun toLoyaltyPartnerToS() = LoyaltyPartnerToS(
        type = type.toLoyaltyToSType(),
        data = data,
    )
}
