/*
 * Holds the invitations home screen's UI state as an immutable data class implementing
 * ScreenState. Every field has a default, so InvitationsHomeState() is a non-loading, non-error
 * state with empty texts and lists.
 */
package app.invitations2

import app.viewstate.ViewState as ScreenState
import utils.ListUtils

data class InvitationsHomeState(
    val isLoading: Boolean = false,
    val error: Boolean = false,
    val showInvitationsListButton: Boolean = false,
    val shareMessage: String = "",
    val title: String = "",
    val subtitle: String = "",
    val bannerHighLightText: String = "",
    val bannerText: String = "",
    val ctaText: String = "",
    val helpUrl: String = "",
    val rewards: List<RewardUIState> = ListUtils.empty(),
    val steps: List<ClaimStepUIState> = ListUtils.empty()
) : ScreenState {
    data class RewardUIState(val title: String, val subtitle: String, val imgURl: String)
    /**
     * subtitle defaults to null, so a claim step may be built with a title alone.
     */
    data class ClaimStepUIState(val title: String, val subtitle: String? = null)
}
