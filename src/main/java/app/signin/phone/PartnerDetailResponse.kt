package app.signin.phone

import app.viewstate.ViewState
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo

/** What the social phone screen is handed: the channel the code goes through. */
data class PartnerDetailResponse(val codeProvider: PhoneCodeInfo) : ViewState

/** The key PartnerDetailResponse is saved under. */
interface PartnerDetailViewStateKey
