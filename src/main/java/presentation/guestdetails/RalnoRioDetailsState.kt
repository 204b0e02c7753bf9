package presentation.guestdetails

import viewstate.ViewState

/**
 * Defaults describe the blank form: no name, number or prefix yet, button disabled, no flag.
 */
data class RalnoRioDetailsState(
    val guestName: String? = null,
    val phoneNumber: String? = null,
    val buttonEnabled: Boolean = false,
    val prefix: String? = null,
    val flagUrl: String? = null,
    val loading: Boolean = false,
    val focusOnPhoneNumber: Boolean = false
) : ViewState
