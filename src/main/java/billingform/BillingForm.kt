package billingform

import fiscaldata.BenefitSection

/** The company's billing form as the micro account's endpoints carry it; showBenefits asks for its benefits part. */
data class BillingForm(val form: BenefitSection? = null, val showBenefits: Boolean = false) {
    fun toBenefitSection(): BenefitSection? = form
}
