package app.ralnorio

import viewstate.UiState

sealed class RalnoRioPhoneState : UiState {
    /**
     * saveGuest writes this under the RalnoRioView key once the guest passes validation.
     */
    class GuestData(
        val name: String,
        val prefix: String,
        val phoneNumber: String
    ) : RalnoRioPhoneState()
}
