package form

import com.google.gson.annotations.SerializedName

/** One field of a benefits form: its key, label, value, whether it must be filled and whether it may be changed. */
data class BenefitItem(
    @SerializedName("key") val key: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("value") val value: String = "",
    @SerializedName("required") val isRequired: Boolean = false,
    @SerializedName("editable") val isEditable: Boolean = true,
)
