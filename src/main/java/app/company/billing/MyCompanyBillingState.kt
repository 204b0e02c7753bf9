/*
 * Immutable state for the company billing page. The defaults describe the first render: isLoading
 * true, no error, null optional fields and an empty email list.
 */
package app.company.billing

import immutable.ImmutableList
import immutable.ImmutableListFactory
import mapper.BenefitSectionModel

data class MyCompanyBillingState(
    val title: String,
    val helpText: String,
    val showError: Boolean = false,
    val isLoading: Boolean = true,
    val billingPeriod: String? = null,
    val payThreshold: String? = null,
    val billingForm: BenefitSectionModel? = null,
    val emailList: ImmutableList<BillingContactEmailState> = ImmutableListFactory.empty()
)
