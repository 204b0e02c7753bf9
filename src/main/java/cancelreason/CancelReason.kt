package cancelreason

import com.google.gson.annotations.SerializedName

/** A cancel reason as the API lists it, and as the rider's pick is sent back. */
class CancelReason(
    @SerializedName("id") val id: String,
    @SerializedName("key") val key: String,
    @SerializedName("description") val description: String
)

/** GET .../cancel_reasons: the reasons offered for the journey. */
class CancelReasons(@SerializedName("reasons") val reasons: List<CancelReason>)
