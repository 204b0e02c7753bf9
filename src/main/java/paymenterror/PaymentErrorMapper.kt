/*
 * Turns a refused payment's error into a CategoryBarContract, either a pending PSD2 fingerprint or
 * challenge step, or a plain error. pendingStep parses a raw body with Gson and keeps only pending
 * outcomes.
 */
package paymenterror

import api.ApiResponse
import com.cydaza.rider.domain.payment.sca.psd2.Psd2Action
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import payment.CategoryBarContract
import paymentapi.PaymentErrorApiModel
import paymentapi.PaymentErrorResponseApiModel

/** Reads a refused payment's first error: an authentication step to run, or a plain error. */
class PaymentErrorMapper(
    private val error: PaymentErrorApiModel,
    private val fields: List<String>?,
    private val attributes: PaymentErrorResponseApiModel.Attributes,
) {
    /**
     * Only the two psd2 codes, together with an action, give a Pending step. Any other code is an
     * Error carrying that code, even when an action is present.
     */
    fun toResult(): CategoryBarContract {
        // With no action, a null code falls back to the first field: code null and fields ["cvv"]
        // give Error("cvv").
        val action = attributes.action?.run { Psd2Action(paymentData, token, type, paymentMethodType, extraInfo) }
            ?: return CategoryBarContract.Error(error.code ?: fields?.firstOrNull())
        return when (error.code) {
            "psd2_fingerprint_required" -> CategoryBarContract.Pending.Fingerprint(action, attributes.timeout)
            "psd2_challenge_required" -> CategoryBarContract.Pending.Challenge(action, attributes.timeout)
            else -> CategoryBarContract.Error(error.code)
        }
    }

    companion object {
        /** The authentication step that a refused payment's body (in the API's envelope) asks for, if any. */
        fun pendingStep(body: String?): CategoryBarContract.Pending? = runCatching {
            // A body that fails to parse or has null data gives null. So does data that reports no
            // errors, or a result that isn't Pending.
            Gson().fromJson<ApiResponse<PaymentErrorResponseApiModel>>(body, object : TypeToken<ApiResponse<PaymentErrorResponseApiModel>>() {}.type)?.data
        }.getOrNull()?.takeIf { it.hasErrors }
            ?.run { PaymentErrorMapper(errors!!.first(), detail!!.attributes?.fields, detail.attributes!!).toResult() as? CategoryBarContract.Pending }
    }
}
