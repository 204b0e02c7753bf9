package phoneauth

import app.viewstate.ViewState
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo

/** What the phone number screen is handed: the channel the code goes through. */
data class PhoneAuthViewState(val codeProvider: PhoneCodeInfo) : ViewState

/** The key PhoneAuthViewState is saved under. */
interface PhoneAuthViewStateKey
