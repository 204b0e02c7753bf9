package presentation.guestdetails

import viewstate.ViewState

/**
 * Defaults describe the blank form: empty fields, button disabled, no flag.
 */
data class RalnoRioDetailsState(
    val guestName: String = "",
    val phoneNumber: String = "",
    val buttonEnabled: Boolean = false,
    val prefix: String = "",
    val flagUrl: String? = null,
    val loading: Boolean = false,
    val focusOnPhoneNumber: Boolean = false
) : ViewState
