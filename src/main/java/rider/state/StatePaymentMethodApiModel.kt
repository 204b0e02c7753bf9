/*
 * Holds the newer payment method block as Gson reads it and converts it into the domain
 * StatePaymentMethod. label and gateway are required lateinit fields. Calling
 * toStatePaymentMethod, equals, hashCode or toString throws if either one was missing from the
 * JSON.
 */
package rider.state

import com.cydaza.rider.domain.state.StatePaymentMethod
import com.google.gson.annotations.SerializedName

class StatePaymentMethodApiModel {
    @SerializedName("label_icon_url")
    private val labelIconUrl: String? = null
    @SerializedName("label")
    private lateinit var label: String
    @SerializedName("icon_url")
    private val iconUrl: String? = null
    @SerializedName("gateway")
    private lateinit var gateway: String
    @SerializedName("extra_payment_info")
    private val extraPaymentInfo: String? = null

    /**
     * Copies all five fields one for one; the optional URLs and extra info stay null when absent.
     */
    fun toStatePaymentMethod(): StatePaymentMethod =
            StatePaymentMethod(
                labelIconUrl = labelIconUrl,
                label = label,
                gateway = gateway,
                iconUrl = iconUrl,
                extraPaymentInfo = extraPaymentInfo
            )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatePaymentMethodApiModel) return false

        if (labelIconUrl != other.labelIconUrl) return false
        if (label != other.label) return false
        if (iconUrl != other.iconUrl) return false
        if (gateway != other.gateway) return false
        if (extraPaymentInfo != other.extraPaymentInfo) return false

        return true
    }

    /**
     * Starts from labelIconUrl, or 0 when it is null, then folds in each later field with 31. For
     * example, with a null icon URL and a label hashing to 5, the result after two steps is 31 * 0
     * + 5 = 5.
     */
    override fun hashCode(): Int {
        var result = labelIconUrl?.hashCode() ?: 0
        result = 31 * result + label.hashCode()
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + gateway.hashCode()
        result = 31 * result + (extraPaymentInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Uses the short labels labelIcon and extraInfo rather than the property names.
     */
    override fun toString() = "StatePaymentMethodApiModel(" +
            "labelIcon=$labelIconUrl, " +
            "label=$label, " +
            "iconUrl=$iconUrl, " +
            "gateway=$gateway, " +
            "extraInfo=$extraPaymentInfo" +
            ")"
}
