package app.state

import io.reactivex.Observable
import reactive.LogSink
import reactive.RepositoryFactory

/**
 * Forwards to its own sink like QuaneVanSubject does, but for events, and is open to
 * subclassing.
 */
open class JourneyEventSubject: LogSink<JourneyEvent> {
    private val subject: LogSink<JourneyEvent>

    init {
        this.subject = RepositoryFactory.createSink()
    }
    override fun emit(value: JourneyEvent) {
        subject.emit(value)
    }

    override fun observe(): Observable<JourneyEvent> = subject.observe()

    override fun fail(error: Throwable) {
        subject.fail(error)
    }

    override fun hasObservers(): Boolean = subject.hasObservers()
}
