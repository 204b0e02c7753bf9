/*
 * Contract for a nullable current user, read directly or observed as an Rx stream.
 */
package user

import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable

interface CurrentUserRepository {

    fun setCurrentUser(currentUser: DomainUser?)

    fun getCurrentUser(): DomainUser?

    fun observeCurrentUser(): Observable<DomainUser>
}
