/*
 * Keeps users in a tiered cache and tracks the current user only by id, so each read of the
 * current user looks it up in the cache again.
 */
package userdata

import cache.CacheDataSource
import cache.TieredCache
import com.cydaza.rider.domain.user.DomainUser
import datasource.ContextualStringSource
import io.reactivex.Single
import user.AppUserRepository

/** The users signed in on this device, in the given caches, and which of them is the current one. */
class AppUserRepositoryImpl(
    cacheDataSources: List<CacheDataSource<String, DomainUser>>,
    private val currentUserIdSource: ContextualStringSource<String>
) : AppUserRepository {

    private val users = TieredCache(cacheDataSources)

    /**
     * A null user clears the current id and leaves the cache untouched; any other user is cached
     * before it becomes current.
     */
    override fun setCurrentUser(user: DomainUser?) {
        user?.let(users::put)
        currentUserIdSource.set(user?.id)
    }

    override fun removeUser(user: DomainUser) {
        users.remove(user.id)
        // Removing any other user leaves the current one set.
        if (currentUserIdSource.get() == user.id) {
            currentUserIdSource.set(null)
        }
    }

    override fun saveUser(user: DomainUser) {
        users.put(user)
    }

    override fun observeUsers(): Single<Collection<DomainUser>> = Single.fromCallable { getAll() }

    override fun getStoredUsers(): Collection<DomainUser> = getAll()

    override fun get(userIdentifier: String): DomainUser? = users.getByKey(userIdentifier)

    override fun getAll(): Collection<DomainUser> = users.getAll().orEmpty()

    /**
     * Null when no id is set, or when that id's user is no longer cached.
     */
    override fun getCurrentUser(): DomainUser? = currentUserIdSource.get()?.let(::get)
}
