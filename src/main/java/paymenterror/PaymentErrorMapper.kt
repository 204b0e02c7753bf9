package paymenterror

import com.cydaza.rider.domain.payment.sca.psd2.Psd2Action
import payment.CategoryBarContract
import paymentapi.PaymentErrorApiModel
import paymentapi.PaymentErrorResponseApiModel

/** Reads a refused payment's first error: an authentication step to run, or a plain error. */
class PaymentErrorMapper(
    private val error: PaymentErrorApiModel,
    private val fields: List<String>?,
    private val attributes: PaymentErrorResponseApiModel.Attributes,
) {
    fun toResult(): CategoryBarContract {
        val action = attributes.action?.run { Psd2Action(paymentData, token, type, paymentMethodType, extraInfo) }
            ?: return CategoryBarContract.Error(error.code ?: fields?.firstOrNull())
        return when (error.code) {
            "psd2_fingerprint_required" -> CategoryBarContract.Pending.Fingerprint(action, attributes.timeout)
            "psd2_challenge_required" -> CategoryBarContract.Pending.Challenge(action, attributes.timeout)
            else -> CategoryBarContract.Error(error.code)
        }
    }
}
