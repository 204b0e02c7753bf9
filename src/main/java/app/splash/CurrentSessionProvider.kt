/*
 * Finds the session to resume. It uses the current authorization when one exists, and otherwise
 * the first of all stored authorizations. If that lookup fails, it rebuilds a single session from
 * stored tokens.
 */
package app.splash

import app.threading.SchedulersProvider
import app.threading.applyMaybeScheduler

import app.user.AuthorizationUseCase


import io.reactivex.Maybe
import io.reactivex.Single
import user.Session

class CurrentSessionProvider(
    private val getSessionsUseCase: AuthorizationUseCase,
    private val recoverSessionFromStoredTokens: UserSource,
    private val threadScheduler: SchedulersProvider
) : SessionSource {
    /**
     * A present current authorization is returned directly. Only the fallback chain gets
     * applyMaybeScheduler.
     */
    override fun invoke(): Maybe<Session> =
        getSessionsUseCase.getCurrentAuthorization()
            ?.let { Maybe.just(it) }
            ?: getSessionsUseCase
                .getAllAuthorizations()
                .onErrorResumeNext { fetchStoredSessions() }
                .flatMapMaybe {
                    // An empty list, for example after fetchStoredSessions recovered nothing, ends
                    // as an empty Maybe rather than an error.
                    when (it.isEmpty()) {
                        true -> Maybe.empty()
                        false -> Maybe.just(it.first())
                    }
                }
                .applyMaybeScheduler(threadScheduler)

    /**
     * A recovery failure becomes an empty list, so the caller sees no session instead of an error.
     */
    fun fetchStoredSessions(): Single<List<Session>> =
        recoverSessionFromStoredTokens.execute()
            .map { listOf(it) }
            .onErrorReturnItem(emptyList())
}
