package app.authorization

import authorization.AppAuthorizationResource
import be0.r_2
import com.cydaza.rider.domain.user.DomainUser
import user.AppUserResource
import user.UserRepository

class CurrentUserLoader(
    private val userResource: UserRepository,
    private val appUserResource: AppUserResource,
    private val appAuthorizationResource: AppAuthorizationResource
) : CurrentUserUseCase {

    /**
     * resolveUser() runs when execute() is called, so it reads the stored user and authorization
     * before the removal below, which happens only on subscription.
     */
    override fun execute(): r_2<DomainUser> =
        resolveUser()
            .doOnSubscribe {
                // Drops the stored user and its authorization once subscribed
                val user = userResource.getUser()!!
                appUserResource.removeUser(user)
                appAuthorizationResource.remove(user.id)
            }

    /**
     * Only an authorization flagged as an IAM token returns the stored user; a missing
     * authorization or any other kind goes to userResource.logout().
     */
    fun resolveUser(): r_2<DomainUser> {
        val user = userResource.getUser()!!
        val authorization = appAuthorizationResource.get(user.id)
        return if (authorization != null && authorization.isIAMToken()) {
            r_2.just(user)
        } else {
            userResource.logout()
        }
    }
}
