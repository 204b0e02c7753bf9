/*
 * Builds the fingerprint or challenge confirmation body. Psd2ConfirmationFactory copies the
 * model's fields and adds the action source's value as source.
 */
package psd2model

import actionsource.ActionSource
import com.google.gson.annotations.SerializedName
import psd2domain.Psd2ConfirmationModel

/** POST /rider-cp/api/v1/payments/psd2/fingerprint and /challenge. */
data class Psd2Confirmation(
    @SerializedName("payment_data") val paymentData: String?,
    @SerializedName("result") val result: String,
    @SerializedName("extra_info") val extraInfo: String?,
    @SerializedName("source") val source: String,
)

object Psd2ConfirmationFactory {
    /**
     * Only source is added; the three model fields pass through unchanged, nulls included.
     */
    fun create(model: Psd2ConfirmationModel, actionSource: ActionSource) =
        Psd2Confirmation(model.paymentData, model.result, model.extraInfo, actionSource.value)
}
