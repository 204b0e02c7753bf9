/*
 * Turns an activity result back into a GPayResult, but only for the request code that
 * PaymentDataLoader passes to AutoResolveHelper.resolveTask. OK yields Success with the token read
 * from the payment JSON, cancel yields Cancelled, and an auto-resolve error yields Error with its
 * status code; anything else is Unknown.
 */
package app.googlepay

import android.app.Activity
import android.content.Intent
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import org.json.JSONObject

object GPayResultParser {

    // Request code under which the payment data task is resolved.
    fun isPaymentRequest(requestCode: Int): Boolean {
        return requestCode == 996
    }

    fun parseResult(requestCode: Int, resultCode: Int, data: Intent?): GPayResult {
        // A result for any other request code is reported as Unknown instead of being rejected.
        if (requestCode == 996) {
            return when (resultCode) {
                Activity.RESULT_OK -> parsePaymentData(data)
                Activity.RESULT_CANCELED -> GPayResult.Cancelled
                // On RESULT_ERROR the intent carries a Status put there by AutoResolveHelper.
                AutoResolveHelper.RESULT_ERROR -> parseStatus(data)
                else -> GPayResult.Unknown

            }
        } else {
            return GPayResult.Unknown
        }
    }

    fun parsePaymentData(data: Intent?): GPayResult {
        // A null intent, or an intent without PaymentData, gives Unknown.
        return data?.let { safeIntentData ->
            PaymentData.getFromIntent(safeIntentData)?.let { paymentData ->
                val info = paymentData.toJson()
                // Reads paymentMethodData.tokenizationData.token; a missing key throws
                // JSONException, which nothing here catches.
                val token = JSONObject(info)
                    .getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData")
                    .getString("token")
                GPayResult.Success(token)

            }
        } ?: GPayResult.Unknown
    }

    fun parseStatus(data: Intent?): GPayResult {
        return AutoResolveHelper.getStatusFromIntent(data)?.let { status ->
            GPayResult.Error(status.statusCode)
        } ?: GPayResult.Unknown
    }
}
