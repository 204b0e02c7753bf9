package userdata

import com.cydaza.rider.data.user.CurrentUserApiDefinition
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import user.CurrentUserRepository

/** The session's user, held in memory from the session's start; observing fetches it anew. */
class CurrentUserRepositoryImpl(
    @Volatile private var user: DomainUser?,
    private val currentUserApiDefinition: CurrentUserApiDefinition,
) : CurrentUserRepository {

    override fun setCurrentUser(currentUser: DomainUser?) {
        user = currentUser
    }

    override fun getCurrentUser(): DomainUser? = user

    override fun observeCurrentUser(): Observable<DomainUser> =
        currentUserApiDefinition.getRemoteAsync().map { it.toDomain() }.doOnNext { user = it }
}
