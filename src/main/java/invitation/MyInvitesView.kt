/*
 * Calls the presenter makes on the invitations screen, alongside the state inherited from
 * StatefulScreen.
 */
package invitation

import presentation.base.StatefulScreen

interface MyInvitesView : StatefulScreen {

    fun showInvites(invites: List<Any>)
    fun showInvitationsSummary(
        userName: String,
        existingInvitations: Int,
        maxInvitations: Int,
        hasReachedLimit: Boolean
    )

    fun showEmptyMessage()
}
