package app.blacklist

import app.viewstate.ViewState
import com.cydaza.rider.domain.user.UserBlacklistInformation

/** The blacklist information the sheet shows, when a screen hands it over instead of a fetch. */
data class UserBlacklistViewState(val information: UserBlacklistInformation) : ViewState
