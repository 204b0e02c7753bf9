/*
 * Keeps the rider's journey states in sync from three sources: a pushed update stream, socket
 * events and a five-second poll. Accepted states are stored in stateRepository and published to
 * the shared state subject. disconnect() is the entry point: it merges forced reachability signals
 * from startPolling with network reachability. Each delayed Reachable status restarts every state
 * subscription and reloads all journeys. The polled, pushed and socket states flow into one merged
 * stream, filtered by isStateUpdateNeeded and handled by processStateResponse, while sync events
 * go out on stateEvents. resourceState records how the journey load ended, and that decides how
 * states of unknown journeys are treated.
 */
package app.state

import adminflags.AdminFlagResource
import adminflags.PollingReason
import app.threading.SchedulersProvider
import app.threading.subscribeOnObservable
import appstatus.LogSink
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import com.cydaza.rider.domain.reachability.ReachabilityStatus
import com.cydaza.rider.domain.state.RHState
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import journey.JourneyOperation
import journey.QuaneVanUpdateData
import journey.RHStateChange
import journey.RHStateFactory
import logging.Logger
import rating.RatingJourney
import rating.RatingService
import app.reachability.Reachability
import rx.ExponentialBackoffRetry
import rx.retryOnceThenEmpty
import scheduling.delayEach
import scheduling.secondsToMillis
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit

class StateResource(
    private val rhStateStream: QuaneVanSubject,
    private val stateUpdateStream: JourneyEventSubject,
    private val stateAPI: QuaneVanRepository,
    private val socket: JourneyEventSource,
    private val stateRepository: QuaneVanStore,
    private val ratingApi: RatingService,
    private val reachability: Reachability,
    private val threadScheduler: SchedulersProvider,
    private val appStatus: LogSink,
    private val adminFlagResource: AdminFlagResource
) : JourneyRepository {

    /**
     * Non-null while a reachability subscription exists, so disconnect() does not subscribe a
     * second time; the doOnDispose in disconnect() resets it to null.
     */
    private var reachabilityStream: Observable<ReachabilityStatus>? = null
    override val currentState: RHState?
        get() = stateRepository.getCurrentState()

    /**
     * PENDING while loadUnratedJourneys runs, OPEN once it emits and ERROR if it fails.
     * isUnknownSourceState and isErrorRecovery read it to decide how states of journeys that are
     * not stored are handled.
     */
    private var resourceState: LoadStatus = LoadStatus.PENDING

    private val reachabilitySubject: PublishSubject<ReachabilityStatus> = PublishSubject.create()
    private val stateUpdates: PublishSubject<JourneyEvent> = PublishSubject.create()
    private val socketUpdates: PublishSubject<JourneyEvent> = PublishSubject.create()
    private val pollingStates: PublishSubject<RHState> = PublishSubject.create()
    /**
     * A BehaviorSubject, so a late observeSyncStatus subscriber receives the latest change at
     * once; clearCurrentJourney reads its value to avoid emitting RHIdle twice in a row.
     */
    private val stateEvents: BehaviorSubject<RHStateChange> = BehaviorSubject.create()
    private val stateEventStream: Observable<RHStateChange> = stateEvents
    /**
     * Each pipeline has its own container, so it can be cleared and restarted on its own.
     * stopUpdates clears four of them and leaves stateUpdatesDisposable and allStatesDisposable
     * running.
     */
    private val allStatesDisposable = CompositeDisposable()
    private val stateUpdatesDisposable = CompositeDisposable()
    private val socketUpdatesDisposable = CompositeDisposable()
    private val pollingDisposable = CompositeDisposable()
    private val reachabilityDisposable = CompositeDisposable()
    private val unratedJourneysDisposable = CompositeDisposable()
    private val isAppActive: Boolean
        get() = appStatus.isActive

    /**
     * Polls only when there is a current journey and the app is not active, never while that
     * journey is in a creating state, and then only if the socket is down or ForcePolling is on.
     * Example: current HIRED, app inactive, socket active, flag off gives false.
     */
    fun shouldPoll(): Boolean {
        if (currentState != null && !isAppActive) {
            if (currentState?.name?.isCreatingState() == true) {
                return false
            }
            return !socket.isActive() || adminFlagResource.isEnabled(PollingReason.ForcePolling)
        }
        return false
    }

    /**
     * The pushed-update subscription and the merged consumer stay alive, so states from
     * stateUpdateStream are still processed after this call.
     */
    override fun stopUpdates() {
        unratedJourneysDisposable.clear()
        reachabilityDisposable.clear()
        pollingDisposable.clear()
        socketUpdatesDisposable.clear()
    }

    /**
     * RHIdle is emitted only if the last event was something else, and the store is cleared only
     * when it holds a current journey.
     */
    override fun clearCurrentJourney() {
        if (stateEvents.value !is RHStateChange.RHIdle) {
            stateEvents.onNext(RHStateChange.RHIdle)
        }
        if (stateRepository.hasCurrentJourney()) {
            stateRepository.clearCurrentJourney()
        }
    }

    /**
     * Clearing first keeps a single subscription to the pushed stream, even though every Reachable
     * status calls this again.
     */
    private fun subscribeToStateUpdates() {
        stateUpdatesDisposable.clear()
        stateUpdateStream.observe().subscribeBy(
            onError = {
                logStateUpdateError(it)
            },
            onNext = { publishToStateUpdates(it) }
        ).addTo(stateUpdatesDisposable)
    }

    private fun publishToStateUpdates(stateUpdate: JourneyEvent) {
        stateUpdates.onNext(stateUpdate)
    }

    /**
     * JourneyCleared starts a remote fetch by id. InitialState is also made the current state
     * before it is emitted, so it is stored even if isStateUpdateNeeded later rejects it.
     */
    private fun resolveStateUpdate(stateUpdate: JourneyEvent): Observable<RHState> {
        return when (stateUpdate) {
            is JourneyEvent.StateUpdated -> Observable.just(stateUpdate.state)
            is JourneyEvent.JourneyCleared -> getRemoteState(stateUpdate.journeyId)
            is JourneyEvent.InitialState -> {
                setCurrentState(stateUpdate.withInitialState)
                Observable.just(stateUpdate.withInitialState)
            }
            is JourneyEvent.StateClosed -> Observable.just(stateUpdate.state)
        }
    }

    /**
     * The state is stored before the sync event and the publish, so listeners that read
     * currentState see the new value.
     */
    override fun setCurrentState(state: RHState) {
        stateRepository.setCurrentState(state)
        stateEvents.onNext(RHStateChange.NewRHState(state))
        publishToStateStream(state)
    }

    /**
     * Pushed and socket events share one path, and flatMap resolves each event in its own inner
     * stream.
     */
    private fun createStateUpdates(): Observable<RHState> {
        return Observable.merge(listOf(stateUpdates, socketUpdates))
            .flatMap {
                resolveStateUpdate(it).retryOnceThenEmpty()
            }
    }

    private fun publishToStateStream(state: RHState) {
        getStateStream().emit(state)
    }

    private fun shouldPollState(tick: Long) = shouldPoll()

    /**
     * The !! relies on shouldPollState having seen a current state at this tick. A
     * StaleStateException is logged together with the stored journeys' names and replaced by a
     * state that RHStateFactory builds from the journey id and the exception's createdAt. Any
     * other error is passed on.
     */
    private fun fetchStateOnPoll(tick: Long): ObservableSource<RHState> {
        val journeyId = currentState!!.journeyId
        return getRemoteState(journeyId)
            .onErrorResumeNext { error: Throwable ->
                if (error is StaleStateException) {
                    val terminatedStates = stateRepository.getAllStates()
                        .associate { state -> state.journeyId to state.name.value }
                    Logger.tag(this).warning {
                        "fetching state $journeyId when " +
                                "it is already terminated, resource contains = $terminatedStates"
                    }
                    Observable.just(RHStateFactory.create(journeyId, error.createdAt))
                } else {
                    Observable.error(error)
                }
            }.retryOnceThenEmpty()
    }

    /**
     * Ticks arrive at 0, 5, 10 seconds and so on. switchMap drops an unfinished fetch when the
     * next passing tick arrives. Example: a fetch that takes 7 s from tick 0 is cancelled at tick
     * 5 if polling still applies.
     */
    private fun createPollingStream(): Observable<RHState> {
        return Observable.interval(0, 5, TimeUnit.SECONDS)
            .filter(::shouldPollState)
            .switchMap(::fetchStateOnPoll)
    }

    private fun subscribePolling() {
        pollingDisposable.clear()
        createPollingStream().subscribeBy(
            onError = { logPollingStreamError(it) },
            onNext = {
                forwardPolledState(it)
            }
        ).addTo(pollingDisposable)
    }

    /**
     * While ForcePolling is on, socket events are dropped, so polling alone supplies states.
     * Errors are first retried through ExponentialBackoffRetry(10), and whatever error is left
     * becomes an empty stream through handleSocketCrash.
     */
    private fun subscribeSocketEvents() {
        socketUpdatesDisposable.clear()
        val socketEvents = socket.observeEvents()
            .filter {
                adminFlagResource.isEnabled(PollingReason.ForcePolling).not()
            }
            .retryWhen(ExponentialBackoffRetry(10))
            .onErrorResumeNext { error: Throwable -> handleSocketCrash(error) }
        socketEvents.subscribeBy(
            onError = { logSocketError(it) }, onNext =
            {
                forwardSocketUpdate(it)
            }
        ).addTo(socketUpdatesDisposable)
    }

    /**
     * Turns any error into an empty stream, so the socket subscription completes instead of
     * reaching logSocketError.
     */
    private fun handleSocketCrash(error: Throwable): Observable<JourneyEvent> {
        return Observable.empty()
    }

    /**
     * Sets up the reachability subscription that drives all syncing, and does so only when none
     * exists.
     */
    override fun disconnect() {
        if (reachabilityStream == null) {
            // The lambdas below reach the resource through weak.get(), so they do nothing once the
            // reference has been cleared.
            val weak = WeakReference(this)
            val stream = Observable.merge(
                weak.get()?.reachabilitySubject?.doOnNext {
                    logForceReconnection(it)
                },
                weak.get()?.reachability?.observeReachable()?.doOnNext { status ->
                    logReachabilityChange(status)
                }
            ).doOnDispose {
                reachabilityStream = null
            }
            reachabilityStream = stream
            // Each status is delayed before it is handled. Reachable restarts the state
            // subscriptions and reloads journeys. Unreachable becomes an
            // UnreachableConnectionError, which ends this subscription and is logged.
            stream.delayEach(1, TimeUnit.SECONDS)
                .flatMap {
                    toReachableOrError(it)
                }
                .subscribeBy(
                    onError = { logReconnectError(it) },
                    onNext = { reachable ->
                        weak.get()?.startStateSubscriptions()
                        weak.get()?.loadUnratedJourneys()
                    }
                ).addTo(reachabilityDisposable)
        }
    }

    private fun toReachableOrError(status: ReachabilityStatus): Observable<ReachabilityStatus.Reachable> {
        return when (status) {
            is ReachabilityStatus.Reachable -> Observable.just(status)
            is ReachabilityStatus.Unreachable -> Observable.error(UnreachableConnectionError())
        }
    }

    /**
     * Pushes Reachable into the forced path of disconnect()'s stream and so restarts all
     * subscriptions. Before disconnect() has subscribed, the PublishSubject drops it.
     */
    override fun startPolling() {
        reachabilitySubject.onNext(ReachabilityStatus.Reachable)
    }

    /**
     * The doOnSubscribe marks the load as PENDING. The first emission sets it to OPEN, and a
     * failure sets ERROR and also emits RHError.
     */
    private fun loadUnratedJourneys() {
        observeStates()
            .doOnSubscribe { resourceState = LoadStatus.PENDING }
            .flatMap(::processFetchedStates)
            .subscribeOnObservable(threadScheduler)
            .subscribeBy(
                onError = {
                    resourceState = LoadStatus.ERROR
                    stateEvents.onNext(RHStateChange.RHError(it))
                    Logger.tag(this).warning {
                        "getAndSetFirstAsCurrent ${it.localizedMessage}"
                    }
                },
                onNext = {
                    it.firstOrNull()?.let {
                        // Only the first unrated journey in the list is announced.
                        stateEvents.onNext(RHStateChange.UnratedElraLix(it))
                    }
                    resourceState = LoadStatus.OPEN
                }
            ).addTo(unratedJourneysDisposable)
    }

    /**
     * The feeders restart first and then the merged consumer. Because every container is cleared
     * before it is reused, each source keeps one subscription no matter how many Reachable
     * statuses arrive.
     */
    private fun startStateSubscriptions() {
        subscribeToStateUpdates()
        subscribeSocketEvents()
        subscribePolling()
        allStatesDisposable.clear()
        Observable.merge(
            listOf(
                pollingStates,
                createStateUpdates()
            )
        )
            .doOnDispose {
                logDisposingAllStatesUpdates()
            }
            .filter {
                isStateUpdateNeeded(it)
            }
            .subscribeBy(
                onError = { logPollingError(it) },
                onNext = { processStateResponse(it) }
            )
            .addTo(allStatesDisposable)
    }

    override fun observeStates(): Observable<Collection<RHState>> {
        return stateAPI.observeStates()
    }

    override fun getStateById(forJourneyID: String): RHState? {
        // The stored copy is tagged LOCAL to mark that it did not come from a fetch.
        return stateRepository.getState(forJourneyID)?.copy(stateSource = UpdateTransport.LOCAL)
    }

    /**
     * Unlike fetchState, every fetched state also goes through processStateResponse, and
     * isStateUpdateNeeded is bypassed.
     */
    override fun observeState(journeyId: String): Observable<RHState> {
        return getRemoteState(journeyId).doOnNext { processStateResponse(it) }
    }

    override fun fetchState(journeyId: String): Observable<RHState> {
        return getRemoteState(journeyId)
    }

    override fun getActiveStates(): Collection<RHState> {
        return stateRepository.getAllStates().map { it.copy(stateSource = UpdateTransport.LOCAL) }
    }

    /**
     * A one-off snapshot of the stored states taken at call time. Later changes are not emitted.
     */
    override fun observeOngoingStates(): Observable<Collection<RHState>> {
        val ongoingStates = getActiveStates().filter {
            when (it.name) {
                QuaneVanName.HIRE,
                QuaneVanName.HIRED,
                QuaneVanName.ARRIVED,
                QuaneVanName.PICK_UP -> true
                else -> false
            }
        }
        return Observable.just(ongoingStates)
    }

    override fun observeSyncStatus(): Observable<RHStateChange> {
        return stateEventStream
    }

    override fun getStateStream(): QuaneVanSubject {
        return rhStateStream
    }

    /**
     * On subscribe, a CREATING copy of the stored journey is pushed as StateClosed, with
     * searchingUntil set to now plus secondsToWait (a null counts as 0). Example: 30 gives a time
     * 30 s from now. On completion, JourneyCleared triggers a remote refresh of that journey.
     */
    override fun scheduleStateRemoval(journeyId: String, secondsToWait: Long?): Completable {
        return updateState(
            QuaneVanUpdateData(
                journeyId = journeyId,
                operation = JourneyOperation.KEEP_SEARCHING,
                secondsToWait = secondsToWait
            )
        )
            .doOnSubscribe {
                val state = getStateById(journeyId)
                if (state != null) {
                    stateUpdateStream.emit(
                        JourneyEvent.StateClosed(
                            state.copy(
                                name = QuaneVanName.CREATING,
                                createdAt = Date(),
                                searchingUntil = createDateAfterSeconds(secondsToWait ?: 0)
                            )
                        )
                    )
                }
            }
            .doOnComplete {
                stateUpdateStream.emit(JourneyEvent.JourneyCleared(journeyId))
            }
    }

    /**
     * Accepts a state when nothing is stored, when the stored state is CREATING, or when the
     * stored state is neither terminated nor newer. Example: a stored HIRED state that is newer
     * than the incoming one rejects it.
     */
    private fun isStateUpdateNeeded(state: RHState): Boolean {
        val savedState = getStateById(state.journeyId)
        return savedState == null || savedState.name == QuaneVanName.CREATING ||
                (!savedState.isTerminated && !savedState.isNewerThan(state))
    }

    private fun processStateResponse(state: RHState) {
        // Both checks run before putState, so their "not stored" test sees the repository as it
        // was before this state arrived.
        val isFromUnknownSource = isUnknownSourceState(state)
        val hasErrorFromState = isErrorRecovery(state)
        val currentJourneyId = currentState?.journeyId
        val areSameStates = currentJourneyId == state.journeyId

        // When the current journey terminates, it is cleared first, but the terminated state is
        // still stored and published.
        if (state.isTerminated && areSameStates) {
            clearCurrentJourney()
        }

        stateRepository.putState(state)
        publishToStateStream(state)
        if (isFromUnknownSource) {
            stateEvents.onNext(RHStateChange.NewRHFromUnknownSource(state.journeyId))
        } else if (hasErrorFromState) {
            setCurrentState(state)
        }
    }

    /**
     * Applies only after a successful load: a state that is not creating, not a reserve, not
     * terminated, not from a reservation and not stored is treated as a journey started elsewhere.
     */
    private fun isUnknownSourceState(state: RHState) = resourceState ==
            LoadStatus.OPEN && state.name != QuaneVanName.CREATING &&
            state.isReserveState.not() && state.isTerminated.not() &&
            state.isRalleLioStateFromReservation.not() && stateRepository.getState(state.journeyId) == null

    /**
     * After a failed load, a state that is not creating, not a reserve and not stored is adopted
     * as the current state.
     */
    private fun isErrorRecovery(state: RHState) = resourceState ==
            LoadStatus.ERROR && state.name != QuaneVanName.CREATING &&
            state.isReserveState.not() && stateRepository.getState(state.journeyId) == null

    private fun getRemoteState(journeyId: String): Observable<RHState> {
        return stateAPI.getState(journeyId)
    }

    private fun createDateAfterSeconds(seconds: Long): Date {
        val time = Date().time + secondsToMillis(seconds)
        return Date(time)
    }

    /**
     * Only active states replace the store. The current state is chosen by priority: the stored
     * creating state; else the first active state if the old current journey is missing or was
     * CREATING; else the old current object unchanged; else RHIdle when no journey is stored.
     */
    private fun processFetchedStates(allStates: Collection<RHState>): Observable<List<RatingJourney>> {

        val states = allStates.filter { it.isActive() }

        // The current journey is read before the stored states are replaced
        val currentJourney = currentState
        stateRepository.replaceStates(states)
        val storedStates = stateRepository.getAllStates()

        // Example: old current J1 HIRED with J1 among the stored states gives true, so the old J1
        // object is restored rather than the freshly fetched one.
        val isCurrentExpected = currentJourney.let { expected ->
            if (expected != null) {
                storedStates.any { received ->
                    received.journeyId == expected.journeyId
                } && expected.name != QuaneVanName.CREATING
            } else {
                false
            }
        }

        val isCreatingReceived = stateRepository.getCreatingState()
        val noStateSourceFirstState = states.firstOrNull()

        if (isCreatingReceived != null) {
            setCurrentState(isCreatingReceived)
        } else if (noStateSourceFirstState != null && !isCurrentExpected) {
            setCurrentState(noStateSourceFirstState)
        } else if (isCurrentExpected) {
            setCurrentState(currentJourney!!)
        } else if (stateRepository.hasCurrentJourney().not()) {
            stateEvents.onNext(RHStateChange.RHIdle)
        }

        // Every fetched state, inactive ones included, is pushed back through stateUpdateStream as
        // StateClosed.
        allStates.forEach { state ->
            stateUpdateStream.emit(JourneyEvent.StateClosed(state))
        }

        // Unrated journeys are fetched only when no active journey exists; otherwise an empty list
        // is emitted and no UnratedElraLix event follows.
        return if (states.isEmpty()) {
            getUnratedJourneys()
        } else {
            Observable.just(emptyList())
        }
    }

    private fun getUnratedJourneys(): Observable<List<RatingJourney>> {
        return ratingApi.getUnratedJourneys()
    }

    override fun updateState(stateUpdateData: QuaneVanUpdateData): Completable {
        return stateAPI.updateState(stateUpdateData)
    }

    private fun forwardSocketUpdate(event: JourneyEvent) {
        socketUpdates.onNext(event)
    }

    private fun forwardPolledState(state: RHState) {
        pollingStates.onNext(state)
    }

    /**
     * Only a fixed message is logged; the error itself is not attached.
     */
    private fun logSocketError(error: Throwable) {
        Logger.tag(this).warning { "Socket error" }
    }

    private fun logPollingStreamError(error: Throwable) {
        Logger.tag(this)
            .warning { "Polling error" }
    }

    private fun logPollingError(error: Throwable) {
        Logger.tag(this).error(error) {
            "Error while polling: ${error.localizedMessage}"
        }
    }

    private fun logDisposingAllStatesUpdates() {
        Logger.tag(this)
            .info {
                "[StateResource] Disposing form allStatesUpdates"
            }
    }

    private fun logReachabilityChange(status: ReachabilityStatus) {
        Logger.tag(this).debug { "PHOENIX - Reachability $status" }
    }

    private fun logReconnectError(error: Throwable) {
        Logger.tag(this)
            .error(error) { "Error trying to reconnect" }
    }

    private fun logForceReconnection(status: ReachabilityStatus) {
        Logger.tag(this).debug { "PHOENIX - ForceReconection $status" }
    }

    private fun logStateUpdateError(error: Throwable) {
        Logger.tag(this)
            .warning {
                "State update error"
            }
    }

    companion object
}
