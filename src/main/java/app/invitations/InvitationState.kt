/*
 * The lifecycle states an Invitation can report: PENDING or USED.
 */
package app.invitations

enum class InvitationState {
	PENDING,
	USED
}
