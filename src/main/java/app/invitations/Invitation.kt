/*
 * One invitation record: its identifier, state, and optional creation time and recipient.
 */
package app.invitations

import java.util.Date

data class Invitation(
	val id: String,
	val createdAt: Date?,
	val state: InvitationState,
	val recipientName: String?
)
