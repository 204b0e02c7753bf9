/*
 * Converts an InvitationReward into the RewardUIState used in the home state, copying title,
 * subtitle and imageUrl.
 */
package app.invitations2

import app.invitations.UserInvitations.InvitationReward
import app.invitations2.InvitationsHomeState.RewardUIState

fun InvitationReward.toRewardState(): RewardUIState {
    return RewardUIState(
        title = title, subtitle = subtitle, imgURl = imageUrl
    )
}
