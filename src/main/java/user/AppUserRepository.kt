/*
 * Storage contract for app users and for which one is current. setCurrentUser takes null to clear
 * the selection, and get may return null for an identifier it lacks.
 */
package user

import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Single

interface AppUserRepository {

    fun setCurrentUser(user: DomainUser?)
    fun removeUser(user: DomainUser)
    fun saveUser(user: DomainUser)
    fun observeUsers(): Single<Collection<DomainUser>>
    fun getStoredUsers(): Collection<DomainUser>
    fun get(userIdentifier: String): DomainUser?

    fun getAll(): Collection<DomainUser>

    fun getCurrentUser(): DomainUser?
}
