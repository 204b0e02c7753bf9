/*
 * Wraps URL resolution in Observable.fromCallable, so each subscription resolves the primary and
 * secondary API URLs for the environment and emits them as one AuthState.
 */
package app.authentication

import com.cydaza.rider.domain.authenticator.model.AuthState
import environment.ApiUrls
import environment.Environment2
import io.reactivex.Observable

class AppUrlsProvider(private val environment: Environment2) : StateSource {

    override fun execute(): Observable<AuthState> = Observable.fromCallable {
        AuthState(ApiUrls.Primary(environment).resolve(), ApiUrls.Secondary(environment).resolve())
    }
}
