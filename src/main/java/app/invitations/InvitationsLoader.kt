package app.invitations

import be0.r_2

interface InvitationsLoader {
	/**
	 * Loads the current user's invitations with the provider's schedulers already applied.
	 */
	fun execute(): r_2<UserInvitations>
}
