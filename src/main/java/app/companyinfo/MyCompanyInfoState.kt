/*
 * Holds the company info screen values: title, help text, an optional form model, and loading,
 * error, save and sending flags.
 */
package app.companyinfo

import mapper.BenefitSectionModel

data class MyCompanyInfoState(
    val title: String,
    val helpText: String,
    val riderUiForm: BenefitSectionModel?,
    val isLoading: Boolean,
    val showError: Boolean,
    val saveButtonEnabled: Boolean,
    val formIsSending: Boolean
)
