/*
 * Holds one billing email parsed by Gson from the "email" and "is_principal" keys, and copies both
 * fields unchanged into a BillingEmail.
 */
package companyapi

import com.google.gson.annotations.SerializedName
import domain.company.BillingEmail

internal data class BillingEmailApiModel(
    @SerializedName("email") val email: String,
    @SerializedName("is_principal") val isPrincipal: Boolean,
)

internal fun BillingEmailApiModel.toBillingEmail() = BillingEmail(
    email = email,
    isPrincipal = isPrincipal,
)
