/*
 * Keeps one current asset state in sync between the backend, the local AssetStateRepository and
 * two observable streams. Actions, booking, refreshes and polls all pass their results to
 * updateJourney. It either clears everything and signals idle, or it saves the state, signals a
 * new journey when the id changes and restarts polling at a rate chosen from the state name. A
 * poll result goes back through updateJourney, so each successful poll cancels its own loop and
 * starts the interval again. Action calls pause polling first and, on failure, read the backend
 * list again to recover. stopPolling cancels both polling and all calls still running.
 */
package app.journey2

import app.journey.api.JourneyCommands
import app.journey.api.QuaneVanRepository
import app.journey.storage.AssetStateRepository
import app.threading.SchedulersProvider
import app.threading.observeOnObservableIo
import app.threading.subscribeOnSingle
import io.reactivex.Single
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import booking.BookRequest
import io.reactivex.rxkotlin.addTo
import journey.ASStateChange
import logging.Logger
import reactive.LogSink
import reactive.RepositoryFactory
import ride.commands.RideCommand
import rx.ExponentialBackoffFlowableRetry
import payment.list.completeCompletable
import payment.list.errorCompletable
import payment.list.retryOnceThenEmpty
import scheduling.TickerScheduler
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

/**
 *
 * Service that retrieves the active journy from the BE and handles polling
 *
 */
internal class ActiveJourneyServiceImpl(
    private val asStateRepository: AssetStateRepository,
    private val asStateApi: QuaneVanRepository,
    private val asStateActionApi: JourneyCommands,
    private val timeMachine: TickerScheduler,
    private val threadScheduler: SchedulersProvider
) : ActiveJourneyService {

    // Disposed when new polling starts
    private val pollingDisposables = CompositeDisposable()

    // Disposed when stopping polling
    private val disposables = CompositeDisposable()

    /**
     * Holds the last emitted journey state; startPolling checks whether it reports a value before
     * polling directly.
     */
    private val journeySubject: LogSink<AssetState> = RepositoryFactory.createJourneySubject()

    private val lifecycleSubject: LogSink<ASStateChange> = RepositoryFactory.createLifecycleSubject()
    private val lifecycleEvents = lifecycleSubject.asObservable()

    /**
     * Cancels the polling timers and every pending fetch or action subscription;
     * CompositeDisposable.clear leaves both containers reusable, so polling can start again on the
     * next updateJourney.
     */
    override fun stopPolling() {
        disposePolling()
        disposables.clear()
    }

    override fun refresh() {
        // Uses the retrying multi-state fetch rather than fetchActiveJourney, so a locally stored
        // STOPPED journey can be kept.
        fetchMovoJourney()
    }

    override fun performActionWithAck(
        journeyId: String,
        action: RideCommand,
        dismissableAckKey: String
    ): Completable = callAsCompletable(
        asStateActionApi.sendActionWithAck(journeyId, action, dismissableAckKey)
    )

    override fun performAction(
        journeyId: String,
        action: RideCommand
    ): Completable = when (action) {
        // Termination makes no backend call: it clears the local state, emits ASIdle, then
        // completes.
        RideCommand.TERMINATE -> createTerminateCompletable()
        else -> callAsCompletable(asStateActionApi.sendAction(journeyId, action))
    }

    override fun observeLifecycleEvents(): Observable<ASStateChange> = lifecycleEvents

    override fun observeJourneys(): Observable<AssetState> {
        return journeySubject.asObservable()
    }

    override fun getCurrentJourney(): AssetState? {
        return asStateRepository.current()
    }

    override fun bookJourney(bookRequest: BookRequest): Completable {
        // for movo, booking returns their ASState
        // so in case of failure we revert to absolute source of truth
        // otherwise, we update with the response.
        return callAsCompletable(
            asStateActionApi.bookJourney(bookRequest)
        )
    }

    /**
     * Recovery path after a failed action: takes the first returned state, or on error falls back
     * to the stored journey, which may be null and then gives idle.
     */
    private fun fetchActiveJourney() {
        asStateApi
            .getAllStates()
            .subscribeBy(onError = { onFetchActiveError(it) }) { handleFetchedStates(it) }
            .addTo(disposables)
    }

    private fun handleFetchedStates(states: Collection<AssetState>) {
        val currentActive = states.firstOrNull()
        updateJourney(currentActive)
    }

    private fun onFetchActiveError(error: Throwable) {
        val fallbackJourney = getCurrentJourney()
        Logger.forObject(this).error(error) { "Error fetching the active journey as fallback, recovering journey ${fallbackJourney?.id}" }
        updateJourney(fallbackJourney)
    }

    /**
     * Retries with exponential backoff; shouldRetryMovoFetch always allows another retry, and an
     * error that still reaches onError clears the journey.
     */
    private fun fetchMovoJourney() {
        asStateApi.getAllStates()
            .retryWhen(
                ExponentialBackoffFlowableRetry(
                    5,
                    true,
                    ::shouldRetryMovoFetch
                )

            ).subscribeOnSingle(threadScheduler)
            .subscribeBy(
                onError = { error ->
                    Logger.forObject(this).error(error) { "Error fetching the movo journey" }
                    updateJourney(null)
                },
                onSuccess = {
                    // in case the stopped journey has been fetched and was not included in the new list ones
                    // it will be added here so that it can moved to finished as soon as the end has been visualized
                    val allJourneys = it + listOfNotNull(findStoppedJourney())
                    updateJourney(allJourneys.lastOrNull())
                }
            ).addTo(disposables)
    }

    private fun findStoppedJourney(): AssetState? {
        val currentJourney = getCurrentJourney()
        return if (currentJourney?.stateName == AssetStateName.STOPPED) {
            currentJourney
        } else null
    }

    /**
     * Polls directly only when journeySubject reports a value; otherwise it waits one interval
     * through schedulePolling. The timer callback comes back here with retrying true, so a second
     * timer is never scheduled. Because updateJourney calls this before emitJourney, the first
     * state on a fresh subject goes through the scheduled path.
     */
    private fun startPolling(
        journeyId: String,
        initialDelay: Long,
        pollingInterval: Long,
        retrying: Boolean = false
    ) {
        // Cancels any earlier timer or poll loop, so at most one polling loop is active.
        disposePolling()
        if (journeySubject.hasValue()) {
            startPollingJourney(journeyId, initialDelay, pollingInterval)
        } else if (retrying.not()) {
            schedulePolling(journeyId, pollingInterval)
        } // do nothing if a polling has already been requested
    }

    private fun createTerminateCompletable() = Completable.create {
        // Terminating only clears the local journey
        updateJourney(null)
        it.completeCompletable()
    }

    private fun startPollingJourney(
        journeyId: String,
        initialDelay: Long,
        pollingInterval: Long
    ) {
        pollJourneyStates(journeyId, initialDelay, pollingInterval)
            .subscribeBy(onError = ::onPollingError, onNext = ::onPollingSuccess)
            .addTo(pollingDisposables)
    }

    private fun onPollingError(error: Throwable) {
        Logger.forObject(this).error(error) { "Error while polling movo states: ${error.localizedMessage}" }
    }

    private fun onPollingSuccess(aSState: AssetState) {
        updateJourney(aSState)
    }

    private fun shouldRetryMovoFetch(retryCount: Int, error: Throwable): Boolean {
        // Clears the journey at retryCount 2, so observers receive ASIdle while the retries carry
        // on.
        if (retryCount == 2) {
            updateJourney(null)
        }
        return true
    }

    /**
     * On each tick of timeMachine.interval2, starting after initialDelay seconds, one getState
     * request is made; flatMap lets a slow response overlap with the next tick.
     */
    private fun pollJourneyStates(
        journeyId: String,
        initialDelay: Long,
        pollingInterval: Long
    ): Observable<AssetState> = this.timeMachine
        .interval2(
            initialDelay,
            pollingInterval,
            TimeUnit.SECONDS
        )
        .observeOnObservableIo(threadScheduler)
        .map { journeyId }
        .flatMap { observeAssetState(it) }

    private fun observeAssetState(assetId: String): Observable<AssetState> {
        val observable = observeStateForAsset(assetId)
        return observable.retryOnceThenEmpty()
    }

    private fun observeStateForAsset(assetId: String): Observable<AssetState> {
        return asStateApi.getState(assetId).toObservable()
    }

    private fun updateJourney(state: AssetState?) {
        // A missing or finished state ends the journey: polling stops, storage is cleared and
        // ASIdle is emitted.
        if (state == null || state.isFinished()) {
            disposePolling()
            asStateRepository.clear()
            lifecycleSubject.accept(ASStateChange.ASIdle)
        } else {
            // The first poll is delayed by the full interval: a STARTED state is first polled
            // after 5 s and then every 5 s.
            val pollingInterval = state.pollingIntervalFor()
            startPolling(state.id, pollingInterval, pollingInterval)

            // Must run before save, otherwise the stored id would always match and NewASState
            // would never be emitted.
            if (asStateRepository.current()?.id != state.id) {
                lifecycleSubject.accept(ASStateChange.NewASState(state))
            }
            asStateRepository.save(state)
        }

        // Finished states are still emitted to journeySubject, after the repository has already
        // been cleared.
        state?.let(::emitJourney)
    }

    private fun emitJourney(journey: AssetState) {
        journeySubject.accept(journey)
    }

    private fun schedulePolling(journeyId: String, pollingInterval: Long) {
        // A one-shot delay of pollingInterval seconds, kept in pollingDisposables so that
        // disposePolling cancels it.
        this.timeMachine
            .timerLegacy(pollingInterval, TimeUnit.SECONDS)
            .subscribe { startPolling(journeyId, 0, pollingInterval, true) }
            .addTo(pollingDisposables)
    }

    private fun AssetState.pollingIntervalFor(): Long {
        // Seconds between polls: 1 for intermediate states, 5 for STARTED or STOPPED, 30 for all
        // others.
        val pollingIntervalInSeconds: Long = when {
            this.stateName.intermediate -> 1 // poll fast when an intermediate state is returned
            this.stateName == AssetStateName.STARTED
                    || this.stateName == AssetStateName.STOPPED -> 5
            else -> 30
        }
        return pollingIntervalInSeconds
    }

    private fun callAsCompletable(call: Single<AssetState>): Completable {
        return Completable.create {
            subscribeCall(call, it)
        }
    }

    private fun subscribeCall(call: Single<AssetState>, emitter: CompletableEmitter) {
        // Pauses polling so a poll result cannot overwrite the state while the call is running;
        // updateJourney starts it again after a success or after the recovery fetch.
        disposePolling()

        // It is important that if we receive a failure,
        // it means that we do a get to get the actual journey from the BE
        call.subscribeBy(
            onError = { onCallFailure(emitter, error = it) },
            onSuccess = { onCallSuccess(emitter, data = it) }
        ).addTo(disposables)
    }

    private fun onCallFailure(
        emitter: CompletableEmitter,
        error: Throwable
    ) {
        // The caller receives the error first; the recovery fetch then replaces the local state
        // with the backend's list.
        emitter.errorCompletable(error)
        fetchActiveJourney()
    }

    private fun onCallSuccess(
        emitter: CompletableEmitter,
        data: AssetState
    ) {
        // The caller's Completable finishes before updateJourney saves and emits the returned
        // state.
        emitter.completeCompletable()
        updateJourney(data)
    }

    private fun disposePolling() {
        pollingDisposables.clear()
    }

    private companion object {}
}
