package app.company.usersection

import app.viewstate.ViewState

/** The section a user section page opens on, saved by the navigator before it shows the page. */
data class MyCompanyUserSectionSnapshot(val section: ActivationStatus) : ViewState
