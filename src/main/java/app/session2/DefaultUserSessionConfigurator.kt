/*
 * Sets up a signed-in user's dependency graph. On subscription it builds a user component from the
 * session, passes the session to the session handler, runs the component's startup tasks, and only
 * then emits the component. The steps run in order, and a failure at any step ends the stream with
 * that error.
 */
package app.session2

import app.di8.UserComponent
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import rx.toObservableValue
import user.Session

class DefaultUserSessionConfigurator(
    private val configureAppForUserUseCase: SessionHandler,
    private val configureUserGraphUseCase: UserComponentFactory,
    private val threadScheduler: SchedulersProvider,
) : UserSessionConfigurator {
    override fun configure(
        session: Session,
        fetchRemoteUser: Boolean,
    ): Observable<UserComponent> =
        Observable
            .fromCallable {
                // Built on each subscription, so subscribing again creates a new component.
                buildUserComponent(session)
            }.flatMap { userComponent ->
                configureUserSession(session, userComponent)
            }.applyObservableScheduler(threadScheduler)

    private fun buildUserComponent(session: Session): UserComponent =
        configureUserGraphUseCase.createUserComponent(session)

    private fun configureUserSession(
        session: Session,
        userComponent: UserComponent,
    ): ObservableSource<UserComponent> =
        Completable
            .fromCallable {
                // Runs before the startup tasks because andThen subscribes to them only after this
                // completes.
                configureAppForUser(session)
            }.andThen(userComponent.startupTasks().buildStartupCompletable())
            .toObservableValue(userComponent)

    private fun configureAppForUser(session: Session) {
        configureAppForUserUseCase.handleSession(session)
    }
}
