/*
 * Use-case contract: execute yields the user's invitations as an Observable.
 */
package app.invitations

import io.reactivex.Observable

interface InvitationsLoader {
	fun execute(): Observable<UserInvitations>
}
