/*
 * Contract configuring a user session and emitting the resulting user component.
 */
package app.session2

import app.di8.UserComponent
import io.reactivex.Observable
import user.Session

interface UserSessionConfigurator {
    fun configure(
        session: Session,
        fetchRemoteUser: Boolean,
    ): Observable<UserComponent>
}
