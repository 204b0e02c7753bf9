/*
 * Relays session events from publishers to subscribers through one shared LogSink, letting each
 * subscriber narrow the stream by event type.
 */
package app.session

import io.reactivex.Observable
import logging.LogSink
import reactive.RepositoryFactory
import scheduling.isNull

class SessionEventsBus {

    private val sessionEvents: LogSink<SessionEvent>

    init {
        sessionEvents = RepositoryFactory.create()
    }

    /**
     * Each call builds a filtered view over the same sink that publish writes to.
     */
    fun eventsOfType(filterFor: SessionEventType?): Observable<SessionEvent> {
        return sessionEvents.observe()
            .filter { it.matchesFilter(filterFor) }
    }

    // A null filter lets every event through
    private fun SessionEvent.matchesFilter(filterFor: SessionEventType?): Boolean {
        return filterFor.isNull() || this.type == filterFor
    }

    fun publish(event: SessionEvent) {
        sessionEvents.emit(event)
    }
}
