/*
 * A price as the API sends it, with the amount kept as text.
 */
package rider.state

import com.google.gson.annotations.SerializedName

data class PriceApiModel(@SerializedName("amount") val amount: String)
