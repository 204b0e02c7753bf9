package app.user

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import user.UserRepository

/** Fetches the signed-in rider again from the server (one answer, saved as the current user). */
interface GetUserUseCase {
    fun execute(): Observable<DomainUser>
}

class GetUserInteractor(
    private val userResource: UserRepository,
    private val threadScheduler: SchedulersProvider,
) : GetUserUseCase {
    override fun execute(): Observable<DomainUser> = userResource.observeUser().applyObservableScheduler(threadScheduler)
}
