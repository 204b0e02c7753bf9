/*
 * Parses billing info from JSON and maps it to BillingInfo, converting each email in order and
 * deriving the benefit section from the form.
 */
package companyapi

import com.google.gson.annotations.SerializedName
import billing.BillingInfo
import billingform.BillingForm

internal data class BillingInfoApiModel(
    @SerializedName("form") val form: BillingForm?,
    @SerializedName("emails") val emails: List<BillingEmailApiModel>,
)

/**
 * A null form gives a null benefitSection; otherwise a copy of the form with showBenefits set to
 * true is converted.
 */
internal fun BillingInfoApiModel.toBillingInfo() = BillingInfo(
    emails = emails.map { it.toBillingEmail() },
    benefitSection = form?.copy(showBenefits = true)?.toBenefitSection(),
)
