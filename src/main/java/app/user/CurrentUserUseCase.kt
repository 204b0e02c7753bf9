package app.user

import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import be0.a0_2
import com.cydaza.rider.domain.user.DomainUser
import user.AppUserResource
import user.UserRepository

/** The signed-in rider. */
interface CurrentUserUseCase {
    fun getCurrentUser(): DomainUser
    fun getCurrentUserSingle(): a0_2<DomainUser>
}

class CurrentUserInteractor(
    private val threadScheduler: SchedulersProvider,
    private val appUserResource: AppUserResource,
    private val userResource: UserRepository,
) : CurrentUserUseCase {
    override fun getCurrentUser(): DomainUser =
        userResource.getUser() ?: checkNotNull(appUserResource.getCurrentUser()) { "no signed-in user" }

    override fun getCurrentUserSingle(): a0_2<DomainUser> =
        a0_2.fromCallable(::getCurrentUser).applySingleScheduler(threadScheduler)
}
