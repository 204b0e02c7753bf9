/*
 * Resolves a user from a token as one asynchronous Single.
 */
package user

import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Single

interface UserByTokenSource {
    fun getUser(token: String): Single<DomainUser>
}
