package store

import app.session.SessionEvent
import app.session.SessionEventsBus

/** Tells the session that the server no longer accepts this version of the app. */
class Store(private val sessionEventsBus: SessionEventsBus) {

    fun notifyDeprecation() {
        sessionEventsBus.publish(SessionEvent.DeprecationNotification)
    }
}
