/*
 * Ends the stored user's local session. It picks which user stream to return from the stored
 * authorization, then removes the user and the authorization once that stream is subscribed.
 */
package app.authorization

import authorization.AppAuthorizationResource
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import user.AppUserResource
import user.UserRepository

class CurrentUserLoader(
    private val userResource: UserRepository,
    private val appUserResource: AppUserResource,
    private val appAuthorizationResource: AppAuthorizationResource
) : CurrentUserUseCase {

    /**
     * resolveUser runs at call time, before any subscription, so the IAM check reads the
     * authorization before doOnSubscribe removes it.
     */
    override fun execute(): Observable<DomainUser> =
        resolveUser()
            .doOnSubscribe {
                // Drops the stored user and its authorization once subscribed
                val user = userResource.getUser()!!
                appUserResource.removeUser(user)
                appAuthorizationResource.remove(user.id)
            }

    fun resolveUser(): Observable<DomainUser> {
        // Throws if no user is stored.
        val user = userResource.getUser()!!
        val authorization = appAuthorizationResource.get(user.id)
        return if (authorization != null && authorization.isIAMToken()) {
            Observable.just(user)
        } else {
            userResource.logout()
        }
    }
}
