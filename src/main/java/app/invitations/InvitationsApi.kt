package app.invitations

import be0.r_2

interface InvitationsApi {
	/**
	 * InvitationRepository calls this once for every fetchInvitations call it receives.
	 */
	fun getInvitations(): r_2<UserInvitations>
}
