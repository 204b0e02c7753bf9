package userblocked

import app.viewstate.ViewState
import com.cydaza.rider.domain.user.UserBlacklistInformation

data class UserBlockedViewState(val userBlacklistInformation: UserBlacklistInformation) : ViewState
