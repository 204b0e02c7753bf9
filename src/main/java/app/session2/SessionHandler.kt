/*
 * Contract for applying a Session to local app state.
 */
package app.session2

import user.Session

interface SessionHandler {

    fun handleSession(session: Session)

}
