/*
 * Loads invitations from InvitationRepository and runs the Observable through
 * applyObservableScheduler with the injected SchedulersProvider before returning it.
 */
package app.invitations

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable

class InvitationsLoaderImpl(
	private val threadScheduler: SchedulersProvider,
	private val invitationResource: InvitationRepository
) : InvitationsLoader {

	override fun execute(): Observable<UserInvitations> =
		invitationResource.fetchInvitations().applyObservableScheduler(threadScheduler)
}
