package addpaymentmodel

import com.google.gson.annotations.SerializedName

/** GET /rider/api/v1/payment_methods/new: the gateway page that adds the method. */
data class GatewayWebUrlResponse(@SerializedName("url") val redirectUrl: String)
