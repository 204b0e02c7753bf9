/*
 * Gives the signed-in user, first from the user repository and otherwise from the app's stored
 * current user.
 */
package app.user

import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Single
import user.AppUserResource
import user.UserRepository

/** The signed-in rider. */
interface CurrentUserUseCase {
    fun getCurrentUser(): DomainUser
    fun getCurrentUserSingle(): Single<DomainUser>
}

class CurrentUserInteractor(
    private val threadScheduler: SchedulersProvider,
    private val appUserResource: AppUserResource,
    private val userResource: UserRepository,
) : CurrentUserUseCase {
    /**
     * If both sources return null, checkNotNull throws IllegalStateException with the message "no
     * signed-in user".
     */
    override fun getCurrentUser(): DomainUser =
        userResource.getUser() ?: checkNotNull(appUserResource.getCurrentUser()) { "no signed-in user" }

    /**
     * Inside fromCallable, that exception reaches the subscriber as an error signal instead of
     * being thrown.
     */
    override fun getCurrentUserSingle(): Single<DomainUser> =
        Single.fromCallable(::getCurrentUser).applySingleScheduler(threadScheduler)
}
