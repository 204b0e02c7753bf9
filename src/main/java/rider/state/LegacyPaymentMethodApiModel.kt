/*
 * A payment method's title and icon URL read from JSON, then turned into the domain's legacy
 * payment method.
 */
package rider.state

import com.cydaza.rider.domain.state.LegacyStatePaymentMethod
import com.google.gson.annotations.SerializedName

data class LegacyPaymentMethodApiModel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null
) {
    /**
     * Passes both fields as they are, nulls included.
     */
    fun toLegacyStatePaymentMethod() = LegacyStatePaymentMethod(title, iconUrl)
}
