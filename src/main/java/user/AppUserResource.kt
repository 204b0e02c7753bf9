/*
 * Offers the same user operations as AppUserRepository, with refreshUsers in place of
 * getStoredUsers. AppUserService implements it by delegating to a repository and adding analytics
 * updates.
 */
package user

import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Single

interface AppUserResource {

    fun setCurrentUser(user: DomainUser?)
    fun removeUser(user: DomainUser)
    fun saveUser(user: DomainUser)
    fun observeUsers(): Single<Collection<DomainUser>>
    fun refreshUsers()
    fun get(userIdentifier: String): DomainUser?

    @Deprecated(message = "This is a debug method and should be replaced by a subscription-based one")
    fun getAll(): Collection<DomainUser>

    fun getCurrentUser(): DomainUser?
}
