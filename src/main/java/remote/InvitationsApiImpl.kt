/*
 * Fetches the rider's invitations and turns each response into the domain model.
 */
package remote

import app.invitations.InvitationsApi
import app.invitations.UserInvitations
import com.cydaza.rider.data.invitations.InvitationsApiDefinition
import io.reactivex.Observable

/** The invitations API over its Retrofit definition. */
class InvitationsApiImpl(private val definition: InvitationsApiDefinition) : InvitationsApi {

    override fun getInvitations(): Observable<UserInvitations> = definition.getInvitations().map { it.data.toDomain() }
}
