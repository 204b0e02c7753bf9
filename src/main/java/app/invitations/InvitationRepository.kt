/*
 * Fetches user invitations by delegating directly to the injected InvitationsApi.
 */
package app.invitations

import io.reactivex.Observable

class InvitationRepository(private val invitationsApi: InvitationsApi) {

	fun fetchInvitations(): Observable<UserInvitations> = invitationsApi.getInvitations()
}
