package app.invitations

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
import be0.r_2

class InvitationsLoaderImpl(
	private val threadScheduler: SchedulersProvider,
	private val invitationResource: InvitationRepository
) : InvitationsLoader {

	/**
	 * The repository sets no schedulers itself, so threading is decided only here.
	 */
	override fun execute(): r_2<UserInvitations> =
		invitationResource.fetchInvitations().applyFlowableScheduler(threadScheduler)
}
