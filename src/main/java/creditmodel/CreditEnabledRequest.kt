package creditmodel

import com.google.gson.annotations.SerializedName

/** PUT /rider/api/v1/credit. */
data class CreditEnabledRequest(@SerializedName("enabled") val enabled: Boolean)
