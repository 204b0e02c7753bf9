package publicuser

import com.cydaza.rider.data.user.PublicUserRetrievalApiDefinition
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Single
import user.UserByTokenSource

/** The rider a session's authorization header belongs to (GET rider/api/user). */
class PublicUserRepositoryImpl(private val definition: PublicUserRetrievalApiDefinition) : UserByTokenSource {
    override fun getUser(token: String): Single<DomainUser> = definition.getUser(token).map { it.data.toDomain() }
}
