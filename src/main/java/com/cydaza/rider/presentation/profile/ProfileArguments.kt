package com.cydaza.rider.presentation.profile

import app.viewstate.ViewState

/**
 * What a profile link, or My account (its [source]), hands the profile screen: whether to open the
 * airline loyalty section.
 */
data class ProfileArguments(
    val shouldOpenLoyalty: Boolean = false,
    val section: Section = Section.UNKNOWN,
    val source: PermissionApi.Source? = null,
) : ViewState {
    enum class Section { LOYALTY, UNKNOWN }
}
