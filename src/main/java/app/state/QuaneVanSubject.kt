/*
 * Wraps a sink from RepositoryFactory.createSink and forwards emit, observe, fail and hasObservers
 * to it unchanged, typed for RHState.
 */
package app.state

import com.cydaza.rider.domain.state.RHState
import io.reactivex.Observable
import reactive.LogSink
import reactive.RepositoryFactory

class QuaneVanSubject: LogSink<RHState> {
    private val subject: LogSink<RHState>

    /**
     * The sink is created once per instance, so each subject has its own stream.
     */
    init {
        this.subject = RepositoryFactory.createSink()
    }

    override fun emit(value: RHState) {
        subject.emit(value)
    }

    override fun observe(): Observable<RHState> = subject.observe()

    override fun fail(error: Throwable) {
        subject.fail(error)
    }

    override fun hasObservers(): Boolean = subject.hasObservers()
}
