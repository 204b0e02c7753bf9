package app.invitations

import be0.r_2

class InvitationRepository(private val invitationsApi: InvitationsApi) {

	/**
	 * Passes the API result straight through, with no caching or mapping.
	 */
	fun fetchInvitations(): r_2<UserInvitations> = invitationsApi.getInvitations()
}
