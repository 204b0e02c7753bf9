package estimate.api

import com.google.gson.annotations.SerializedName
import rider.state.StopApiModel

/** The body of POST rider-cp/api/v3/journey/estimate: the journey to price, stop by stop. */
data class JourneyEstimationRequest(
    @SerializedName("product_group") val productGroup: String,
    @SerializedName("service_type") val serviceType: String,
    @SerializedName("start_at") val startAt: String?,
    @SerializedName("stops") val stops: List<StopApiModel>,
    @SerializedName("payment_method") val paymentMethod: PaymentMethodApiModel?,
    @SerializedName("product_id") val productId: String,
    @SerializedName("has_electronic_payment_method") val hasElectronicPaymentMethod: Boolean,
    @SerializedName("force_new_estimation") val forceNewEstimation: Boolean?,
    @SerializedName("is_work_journey") val isWorkJourney: Boolean?,
)

/** The payment method the journey would be paid with. */
data class PaymentMethodApiModel(
    @SerializedName("id") val id: String?,
    @SerializedName("gateway") val gateway: String?,
)
