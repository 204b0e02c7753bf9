package form

import com.google.gson.annotations.SerializedName

/** One field of a benefits form: its key, label, value and whether it must be filled. */
data class BenefitItem(
    @SerializedName("key") val key: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("value") val value: String = "",
    @SerializedName("required") val isRequired: Boolean = false,
)
