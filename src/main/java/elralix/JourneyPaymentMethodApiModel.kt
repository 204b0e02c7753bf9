/*
 * Gson model for the payment-method subtitle and icon shown on a journey.
 */
package elralix

import com.google.gson.annotations.SerializedName

data class JourneyPaymentMethodApiModel(
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("icon_url")
    var iconUrl: String? = null)
