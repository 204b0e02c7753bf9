/*
 * Holds the stats screen state; isMicro starts true, so the micro case shows until a load says
 * otherwise.
 */
package app.mycompany.stats

import app.viewstate.ViewState

data class MyCompanyUserStatsViewState(
    val isLoading: Boolean = false,
    val showError: Boolean = false,
    val isMicro: Boolean = true,
    val totals: MyCompanyUserStatsTotalUI? = null,
    val inviteUsersUrl: String? = null,
    val externalUsersUrl: String? = null,
) : ViewState
