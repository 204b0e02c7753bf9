/*
 * Logs the current user out and resets app state. It captures the current authorization before
 * logout starts and takes only the first emitted user. It then clears stored users and, when the
 * logged-out user is the current one, applies the next session and restarts navigation in a new
 * task.
 */
package app.session2

import android.content.Context
import app.authorization.CurrentUserUseCase
import app.navigation2.ActivityNavigator
import app.user.AuthorizationUseCase
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.user.DomainUser
import logging.logForObject
import reactive.Observable

class LogoutAndClear(
        val logoutUseCase: CurrentUserUseCase,
        val getSessions: AuthorizationUseCase,
        val context: Context,
        val configureAppForUserUseCase: SessionHandler,
        val navigator: ActivityNavigator
) : LogoutUseCase {

    override fun execute(): Observable<DomainUser> {
        val authorization = getSessions.getCurrentAuthorization()
        val currentUser = authorization?.user

        return logoutUseCase.execute()
                .take(TAKE)
                .onErrorReturnItem(currentUser)
                .doOnNext { onLogoutSuccess(currentUser, it) }
                .doOnError { onLogoutError(it) }
    }

    private fun onLogoutSuccess(currentUser: DomainUser?, loggedOutUser: DomainUser) {
        RiderApplication.clearUsers(context)
        if (loggedOutUser.id == currentUser?.id) {
            // Only the first remaining session is applied. With none left, no session is
            // configured, but navigation still restarts.
            getSessions.execute().firstOrNull()?.let {
                configureAppForUserUseCase.handleSession(it)
            }
            navigator.startActivityInNewTask()
        }
    }

    private fun onLogoutError(error: Throwable) {
        logForObject().logErrorMessage { "There was a problem logging you out" }
    }

    private companion object{
        const val TAKE : Long = 1
    }
}
