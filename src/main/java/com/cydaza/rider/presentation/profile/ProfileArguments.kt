package com.cydaza.rider.presentation.profile

import app.viewstate.ViewState

/** What a profile link hands the profile screen: whether to open the airline loyalty section. */
data class ProfileArguments(
    val shouldOpenLoyalty: Boolean,
    val section: Section,
) : ViewState {
    enum class Section { LOYALTY, UNKNOWN }
}
