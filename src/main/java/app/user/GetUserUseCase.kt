package app.user

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
import be0.r_2
import com.cydaza.rider.domain.user.DomainUser
import user.UserRepository

/** Fetches the signed-in rider again from the server (one answer, saved as the current user). */
interface GetUserUseCase {
    fun execute(): r_2<DomainUser>
}

class GetUserInteractor(
    private val userResource: UserRepository,
    private val threadScheduler: SchedulersProvider,
) : GetUserUseCase {
    override fun execute(): r_2<DomainUser> = userResource.observeUser().applyFlowableScheduler(threadScheduler)
}
