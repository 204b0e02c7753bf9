package app.user

import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import com.cydaza.rider.domain.profile.ProfileResource
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Single
import user.UserRepository

/** Saves the rider's national ID number and gives the user as the server then holds it. */
interface GetUserByNationalIdUseCase {
    fun getUserByNationalId(nationalId: String): Single<DomainUser>
}

/** The cached profile holds the old user, so it is dropped once the number is saved. */
class GetUserByNationalIdInteractor(
    private val userResource: UserRepository,
    private val threadScheduler: SchedulersProvider,
    private val profileResource: ProfileResource,
) : GetUserByNationalIdUseCase {
    override fun getUserByNationalId(nationalId: String): Single<DomainUser> =
        userResource.fetchUserByNationalId(nationalId).firstOrError()
            .flatMap { user -> profileResource.refreshProfile().andThen(Single.just(user)) }
            .applySingleScheduler(threadScheduler)
}
