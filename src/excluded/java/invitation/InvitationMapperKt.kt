package invitation

import app.invitations.Invitation

/**
 * Copies the fields unchanged; the row's invite button is always hidden.
 */
fun Invitation.toInvitationItem() = invitation.InvitationUI(
    id = id,
    createdAt = createdAt,
    state = state,
    recipientName = recipientName,
    inviteButtonVisible = false
)
