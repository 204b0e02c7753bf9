/*
 * Builds sessions by pairing each stored user with that user's stored authorization. A user with
 * no authorization is left out. execute and getCurrentAuthorization read synchronously. The Single
 * forms delay the read until subscription, and getAllAuthorizations also subscribes on the IO
 * scheduler.
 */
package app.user

import app.threading.SchedulersProvider
import authorization.AppAuthorizationResource
import io.reactivex.Maybe
import io.reactivex.Single
import user.AppUserResource
import user.Session

/** The sessions on this device: each stored account that has its tokens. */
interface AuthorizationUseCase {
    fun execute(): List<Session>
    fun getCurrentAuthorization(): Session?
    fun getAllAuthorizations(): Single<List<Session>>
    val allAuthorizationsNoScheduler: Single<List<Session>>
    fun observeAuthorization(): Maybe<Session>
}

class AuthorizationInteractor(
    private val appUserResource: AppUserResource,
    private val appAuthorizationResource: AppAuthorizationResource,
    private val threadExecutor: SchedulersProvider
) : AuthorizationUseCase {

    /**
     * mapNotNull drops every user without tokens, so three stored users, one of them lacking
     * tokens, give two sessions.
     */
    override fun execute(): List<Session> =
        appUserResource.getAll().mapNotNull { user -> appAuthorizationResource.get(user.id)?.let { Session(user, it) } }

    override fun getCurrentAuthorization(): Session? =
        appUserResource.getCurrentUser()?.let { user -> appAuthorizationResource.get(user.id)?.let { Session(user, it) } }

    override fun getAllAuthorizations(): Single<List<Session>> =
        allAuthorizationsNoScheduler.subscribeOn(threadExecutor.getIoScheduler())

    /**
     * Each read of this property creates a new Single, and execute runs on whichever thread
     * subscribes.
     */
    override val allAuthorizationsNoScheduler: Single<List<Session>>
        get() = Single.fromCallable { execute() }

    /** Empty when there is no current session. */
    override fun observeAuthorization(): Maybe<Session> = Maybe.fromCallable { getCurrentAuthorization() }
}
