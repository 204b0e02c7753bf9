/*
 * Resolves a session from a set of authorization exporters. Each export that fails falls back to
 * the next one in the set's iteration order. The first authorization that succeeds fetches the
 * user by its header, and the session is handed to the session handler before it is emitted.
 */
package app.splash

import app.authorization.AuthorizationExporter

import app.session2.SessionHandler


import io.reactivex.Single
import user.Session
import user.UserByTokenSource

class AuthorizedUserProvider(
    private val configureAppForUser: SessionHandler,
    private val providers: Set<AuthorizationExporter>,
    private val api: UserByTokenSource
) : UserSource {

    override fun execute(): Single<Session> {
        return providers
            .map { it.exportAuthorization() }
            .reduce { first, fallbackError ->
                first.onErrorResumeNext { fallbackError }
            }.flatMap { authorization ->
                api.getUser(authorization.authorizationHeader).map { user ->
                    configureAppForUser.handleSession(Session(user, authorization))
                    Session(user, authorization)
                }
            }
    }
}
