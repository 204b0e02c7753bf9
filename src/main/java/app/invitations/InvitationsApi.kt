/*
 * Remote source contract that returns the user's invitations as an Observable.
 */
package app.invitations

import io.reactivex.Observable

interface InvitationsApi {
	fun getInvitations(): Observable<UserInvitations>
}
