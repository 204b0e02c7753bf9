/*
 * Passes processor names to an observable stream, keeping them aside while nobody listens. enqueue
 * emits at once through publish when the subject has observers, which runs the emission on
 * threadScheduler's schedulers. Without observers, enqueue stores the name in pendingNames, which
 * a caller must collect through drainPending because nothing re-emits it.
 */
package app.journey.notification

import app.reactive.LogSink
import app.reactive.RepositoryFactory
import app.reactive.track
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable
import io.reactivex.Observable

class ProcessorNameQueue(
    private val threadScheduler: SchedulersProvider
) {

    private val pendingNames = mutableListOf<String>()
    private val subject: LogSink<String> = RepositoryFactory.create()

    fun publish(processorName: String) {
        val completable = Completable.fromAction {
            subject.emit(processorName)
        }
        completable.applyCompletableScheduler(threadScheduler)
            .subscribe()
            .track()
    }

    /**
     * Copies before clearing, so the returned list stays intact and an immediate second call
     * returns an empty list.
     */
    fun drainPending(): List<String> {
        val names = pendingNames.toList()
        pendingNames.clear()
        return names
    }

    fun observeProcessorNames(): Observable<String> = subject.observe()

    fun enqueue(processorName: String) {

        if (subject.hasObservers()) {
            publish(processorName)
        } else {
            // we could not emit, as we don't have subscribers so let's put it in the pending queue
            pendingNames.add(processorName)
        }
    }
}
