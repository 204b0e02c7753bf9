package remote

import app.invitations.InvitationsApi
import app.invitations.UserInvitations
import be0.r_2
import com.cydaza.rider.data.invitations.InvitationsApiDefinition

/** The invitations API over its Retrofit definition. */
class InvitationsApiImpl(private val definition: InvitationsApiDefinition) : InvitationsApi {

    override fun getInvitations(): r_2<UserInvitations> = definition.getInvitations().map { it.data.toDomain() }
}
