/*
 * Callback contract reporting that a direct invitation was created and when its status changes.
 */
package com.solvovo.passenger.android.listeners

import com.solvovo.passenger.android.entities.DirectInvitationStatusResponse

interface OnDirectInvitationCreatedListener {
    /**
     * Carries the invitation's id together with the status response describing its new state.
     */
    fun statusChangedDirectInvitation(invitationId: Int, invitation: DirectInvitationStatusResponse)
    fun createdDirectInvitation(invitationId: Int)

}
