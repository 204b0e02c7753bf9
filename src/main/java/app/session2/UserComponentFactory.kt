/*
 * Contract creating a user dependency component from a session.
 */
package app.session2

import app.di8.UserComponent
import user.Session

interface UserComponentFactory {
    fun createUserComponent(session: Session): UserComponent
}
