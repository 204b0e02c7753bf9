package invitation

import app.invitations.Invitation

/**
 * Copies the fields unchanged; a mapped invitation is never a loading row.
 */
fun Invitation.toInvitationItem() = invitation.InvitationUI(
    id = id,
    createdAt = createdAt,
    state = state,
    recipientName = recipientName,
    isLoader = false
)
