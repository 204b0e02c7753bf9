/*
 * Records which email action finished, read by the billing presenter on resume.
 */
package app.company.billing

import viewstate.UiState

data class MyCompanyBillingResultState(
    val actionKind: BillingEmailAction,
) : UiState
