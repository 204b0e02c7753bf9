package store

import app.session.SessionEvent
import app.session.SessionEventsBus

/** Where the app's network layer reports that this version is deprecated. */
class Store(private val sessionEventsBus: SessionEventsBus) {

    fun notifyDeprecated() = sessionEventsBus.publish(SessionEvent.DeprecationNotification)
}
