/*
 * Shares one polling stream of document states per drive type among its observers, and passes
 * uploads and supported-document lookups straight to the API. Each type's map entry holds a sink
 * that observers read and a dispose bag that owns the polling subscription. Polling begins when
 * the first observer of a newly created stream subscribes, and it pushes each fetched state into
 * the sink. It is torn down once the sink has no observers or the fetch fails.
 */
package app.documents

import app.reactive.RepositoryFactory as DefaultLogSink
import disposal.DisposeBag
import app.reactive.LogSink
import disposal.addTo as add
import io.reactivex.Completable
import io.reactivex.Observable
import app.documents.supported.SupportedDocument
import validation.DocumentCapture
import io.reactivex.rxkotlin.subscribeBy
import rx.ExponentialBackoffRetry
import java.util.concurrent.TimeUnit

class StatePollingRepository(
        private val api: DocumentsApi,
        private val pollingIntervalTime: Long = 10000
) {

    /**
     * Holds at most one entry per type. An entry exists only while its polling may still be
     * running, and removing it is always paired with disposing its bag.
     */
    private val subscriptions = mutableMapOf<DriveType, Pair<LogSink<DocumentsState>, DisposeBag>>()

    @Synchronized
    fun observeState(type: DriveType): Observable<DocumentsState> {
        val subscription = subscriptions[type]
        // A second caller for the same type joins the existing sink instead of starting another
        // poll.
        val stream = if (subscription == null) createStream(type) else getObservable(subscription)
        // When an observer ends, whether by dispose, completion or error, the entry is dropped if
        // nobody else is still observing.
        return stream.doFinally {
            releaseIfInactive(type)
        }
    }

    private fun setAndGet(type: DriveType, subscription: Pair<LogSink<DocumentsState>, DisposeBag>): Pair<LogSink<DocumentsState>, DisposeBag> {
        subscriptions[type] = subscription
        return subscription
    }

    private fun getObservable(subscription: Pair<LogSink<DocumentsState>, DisposeBag>): Observable<DocumentsState> =
            subscription.stream.observe()

    // Polling starts once the shared stream has its first subscriber, so the first state reaches it.
    private fun createStream(type: DriveType): Observable<DocumentsState> {
        val subscription = setAndGet(type, Pair(DefaultLogSink.create(), DisposeBag()))
        return subscription.stream.observe()
                .mergeWith(Observable.never<DocumentsState>().doOnSubscribe {
                    subscribeToPolling(type, subscription)
                })
    }

    private fun createPollingStream(type: DriveType): Observable<DocumentsState> {
        // The first fetch happens at time zero, then every pollingIntervalTime milliseconds, which
        // is 10 s by default. Failures go through ExponentialBackoffRetry with maxRetries 3 before
        // they reach onError.
        return Observable.interval(0, pollingIntervalTime, TimeUnit.MILLISECONDS)
                .flatMap { fetchState(type) }
                .retryWhen(ExponentialBackoffRetry(maxRetries = 3))
    }

    private fun fetchState(type: DriveType): Observable<DocumentsState> {
        return api.fetchState(type.rawValue)
    }

    @Synchronized
    fun getLatestState(type: DriveType): Observable<DocumentsState> {
        // With an active poll, the answer is the next value the shared sink delivers. Without one,
        // it is a single direct fetch that registers nothing.
        return subscriptions[type]?.let { getObservable(it) }
                ?.take(1)
                ?: fetchState(type)
    }

    /**
     * Sends a captured document; the states polled after it tell how its validation goes.
     */
    fun upload(profile: String, document: DocumentCapture, country: String?, ids: List<String>): Completable =
            api.upload(profile, document, country, ids)

    fun getSupportedDocuments(type: String): Observable<Map<String, List<SupportedDocument>>> =
            api.fetchSupportedDocuments(type)

    private fun subscribeToPolling(type: DriveType, subscription: Pair<LogSink<DocumentsState>, DisposeBag>) {
        // Checking for observers after each emit stops polling when the last observer left between
        // ticks.
        createPollingStream(type).subscribeBy(
                onError = { error ->
                    subscription.stream.fail(error)
                    removeSubscription(type, subscription.disposeBag)
                },
                onNext = { state ->
                    subscription.stream.emit(state)
                    releaseIfInactive(type)
                }
        ).add(subscription.disposeBag)
    }

    @Synchronized
    private fun removeSubscription(type: DriveType, disposeBag: DisposeBag) {
        subscriptions.remove(type)
        disposeBag.dispose()
    }

    @Synchronized
    private fun releaseIfInactive(type: DriveType) {
        subscriptions[type]?.let { subscription ->
            if (!subscription.stream.hasObservers()) {
                removeSubscription(type, subscription.disposeBag)
            }
        }
    }

    companion object

}

private val Pair<LogSink<DocumentsState>, DisposeBag>.stream: LogSink<DocumentsState>
    get() = first

private val Pair<LogSink<DocumentsState>, DisposeBag>.disposeBag: DisposeBag
    get() = second
