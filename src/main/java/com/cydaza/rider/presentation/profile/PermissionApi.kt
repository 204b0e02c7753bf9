package com.cydaza.rider.presentation.profile

import app.viewstate.ViewState

/** What the profile screen is opened with: where the rider came from. */
data class PermissionApi(val source: Source) : ViewState {
    enum class Source { MENU }
}
