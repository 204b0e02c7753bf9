package app.user

import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import be0.a0_2
import com.cydaza.rider.domain.profile.ProfileResource
import com.cydaza.rider.domain.user.DomainUser
import user.UserRepository

/** Saves the rider's national ID number and gives the user as the server then holds it. */
interface GetUserByNationalIdUseCase {
    fun getUserByNationalId(nationalId: String): a0_2<DomainUser>
}

/** The cached profile holds the old user, so it is dropped once the number is saved. */
class GetUserByNationalIdInteractor(
    private val userResource: UserRepository,
    private val threadScheduler: SchedulersProvider,
    private val profileResource: ProfileResource,
) : GetUserByNationalIdUseCase {
    override fun getUserByNationalId(nationalId: String): a0_2<DomainUser> =
        userResource.fetchUserByNationalId(nationalId).firstOrError()
            .flatMap { user -> profileResource.refreshProfile().andThen(a0_2.just(user)) }
            .applySingleScheduler(threadScheduler)
}
