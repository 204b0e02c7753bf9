/*
 * Holds the Gson-read payment state; getResult maps its status string and optional action onto a
 * CategoryBarContract.
 */
package psd2model

import com.cydaza.rider.domain.payment.sca.psd2.Psd2Action
import com.google.gson.annotations.SerializedName
import payment.CategoryBarContract
import paymentapi.Psd2ActionApiModel

/** Where a payment stands after an authentication step, as the API sends it. */
data class Psd2AuthorizationState(
    @SerializedName("status") val status: String,
    @SerializedName("action") val action: Psd2ActionApiModel?,
    @SerializedName("timeout") val timeout: Int?,
) {
    fun getResult(): CategoryBarContract {
        // A missing action gives null here, which turns a required fingerprint or challenge into
        // an Error.
        val next = action?.run { Psd2Action(paymentData, token, type, paymentMethodType, extraInfo) }
        // The checks run in order. "authorized" wins even without an action, and any other status
        // falls through to an Error carrying that status.
        return when {
            status == "authorized" -> CategoryBarContract.Authorized
            status == "fingerprint_required" && next != null -> CategoryBarContract.Pending.Fingerprint(next, timeout)
            status == "challenge_required" && next != null -> CategoryBarContract.Pending.Challenge(next, timeout)
            else -> CategoryBarContract.Error(status)
        }
    }
}
