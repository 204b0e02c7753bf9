/*
 * Holds what the user section screen renders: chosen status, loading and error flags, and the user
 * list.
 */
package app.company.usersection

import app.viewstate.ViewState
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import kotlinx.collections.immutable.toImmutableList

/**
 * The defaults form the view model's initial state.
 */
data class MyCompanyUserSectionViewState(
    val section: ActivationStatus = ActivationStatus.ACTIVE,
    val isLoading: Boolean = false,
    val showError: Boolean = false,
    val users: ReadOnlyList<MyCompanyUserUI> = emptyList<MyCompanyUserUI>().toImmutableList()
) : ViewState
