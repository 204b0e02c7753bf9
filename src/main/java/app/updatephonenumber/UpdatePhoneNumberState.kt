/*
 * Immutable screen state holding the entered number, its country code and a loading flag.
 */
package app.updatephonenumber

import app.viewstate.ViewState

data class UpdatePhoneNumberState(
    val countryCode: String = "",
    val phoneNumber: String = "",
    val isLoading: Boolean = false
) : ViewState
