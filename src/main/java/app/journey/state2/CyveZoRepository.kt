/*
 * Presents an asset-sharing service and a ride-hailing repository through one class: most methods
 * forward straight to one of them, and a few wrap states in CyveZo for the UI. start merges both
 * sources' change streams into CyveZoEvent values and pushes them into stateRelay, which callers
 * read through stateEvents. stop drops that subscription through stateHolder, and clear drops it
 * and restarts it. onAppForeground and onAppBackground call start and stop, so events flow from
 * start until stop.
 */
package app.journey.state2

import app.journey2.ActiveJourneyService
import app.journey2.AssetState
import app.state.JourneyRepository
import app.state.QuaneVanSubject
import appstate.DevicePositionListener
import appstate.TravelStateListener
import assetbooking.BookAssetRequest
import io.reactivex.Completable
import io.reactivex.Observable
import com.cydaza.rider.domain.state.RHState
import journey.ASStateChange
import journey.QuaneVanUpdateData
import journey.RHStateChange
import journey.CyveZoEvent
import lifecycle.StateLifecycle
import lifecycle.StateSource
import reactive.DisposableBag
import reactive.RepositoryFactory
import reactive.addTo
import ride.commands.RideCommand

/**
 * Combines asset-sharing (AS) and ride-hailing (RH) journey sources behind one API and relays
 * their lifecycle as CyveZoEvent.
 */
class CyveZoRepository(
    private val asStateResource: ActiveJourneyService,
    private val rhStateResource: JourneyRepository,
) : StateLifecycle, StateSource, TravelStateListener, DevicePositionListener {

    /**
     * Only start feeds this relay, so stateEvents observers see nothing until start has run.
     */
    private val stateRelay = RepositoryFactory.createRelay<CyveZoEvent>()
    /**
     * Each start call adds one subscription here; calling start again without stop or clear leaves
     * two subscriptions, each emitting into stateRelay.
     */
    private var stateHolder = DisposableBag()

    /**
     * Uses a non-null assertion, so reading this with no current ride-hailing state throws
     * NullPointerException; currentRhState() returns null instead.
     */
    val currentRhState: RHState get() = rhStateResource.currentState!!

    /** The current ride-hailing state, or null when there is no journey. */
    fun currentRhState(): RHState? = rhStateResource.currentState
    val rhStatesFlow: Observable<Collection<RHState>> get() = rhStateResource.observeOngoingStates()


    val rhStateEvents: QuaneVanSubject get() = rhStateResource.getStateStream()
    /**
     * Each read builds a new stream that emits states from both sources, each wrapped in its
     * CyveZo variant.
     */
    val uiStateUpdates: Observable<CyveZo>
        get() = Observable.merge(
            asStateResource.observeJourneys().map(mapAsState),
            rhStateResource.getStateStream().observe().map(mapRhState)
        )

    fun waitForJourney(journeyId: String, secondsToWait: Long?): Completable {
        return rhStateResource.scheduleStateRemoval(journeyId, secondsToWait)
    }

    fun reset() {
        rhStateResource.startPolling()
    }

    fun performAction(journeyId: String, action: RideCommand): Completable {
        return asStateResource.performAction(journeyId, action)
    }

    /**
     * The service takes the command before the error key, so the two arguments swap places here.
     */
    fun performActionWithAck(journeyId: String, dismissableErrorKey: String, action: RideCommand): Completable {
        return asStateResource.performActionWithAck(journeyId, action, dismissableErrorKey)
    }

    fun saveRhState(state: RHState) {
        rhStateResource.setCurrentState(state)
    }

    /**
     * ASIdle maps to the same Idle event as RHIdle, so observers cannot tell which source went
     * idle.
     */
    private fun ASStateChange.toAsStateEvent(): CyveZoEvent = when (this) {
        ASStateChange.ASIdle -> CyveZoEvent.Idle
        is ASStateChange.NewASState -> CyveZoEvent.NewAsState(this.newCurrentState)
    }

    /**
     * Covers all five RH change kinds; each payload passes unchanged into the matching
     * CyveZoEvent.
     */
    private fun RHStateChange.toRhStateEvent(): CyveZoEvent = when (this) {
        RHStateChange.RHIdle -> {
            CyveZoEvent.Idle
        }

        is RHStateChange.RHError -> {
            CyveZoEvent.RhError(this.throwable)
        }
        is RHStateChange.NewRHFromUnknownSource -> {
            CyveZoEvent.UnknownJourney(this.unknownJourneyId)
        }

        is RHStateChange.NewRHState -> {
            CyveZoEvent.NewRhState(this.newCurrentState)
        }

        is RHStateChange.UnratedElraLix -> {
            CyveZoEvent.UnratedElraLix(this.unratedJourney)
        }
    }

    fun updateState(stateUpdateData: QuaneVanUpdateData): Completable {
        return rhStateResource.updateState(stateUpdateData)
    }

    /**
     * Empties the bag first, so no further events reach stateRelay, and then halts ride-hailing
     * updates and asset polling.
     */
    override fun stop() {
        stateHolder.clear()
        rhStateResource.stopUpdates()
        asStateResource.stopPolling()
    }

    override fun onAppForeground() = start()

    override fun onAppBackground() = stop()

    override fun start() {
        // combineLatest waits until both sources have emitted once, then recomputes on each
        // emission of either. A new asset state always wins, and the latest ride-hailing change
        // decides only while the asset side is ASIdle. For example, ASIdle with RHError(t) gives
        // RhError(t); if NewASState(s) follows, the result is NewAsState(s), whatever RH last
        // sent.
        Observable.combineLatest(
                asStateResource.observeLifecycleEvents(),
                rhStateResource.observeSyncStatus()
            ) { asEvent, rhEvent ->
                when (asEvent) {
                    is ASStateChange.NewASState -> asEvent.toAsStateEvent()
                    is ASStateChange.ASIdle -> rhEvent.toRhStateEvent()
                }
            }.subscribe { stateRelay.emit(it) }
            .addTo(stateHolder)

        // These calls run after subscribing, so any changes that follow them are already observed
        // by the combined subscription.
        rhStateResource.disconnect()
        asStateResource.refresh()

    }

    fun bookAsset(bookAnAssetRequest: BookAssetRequest): Completable = asStateResource.bookJourney(bookAnAssetRequest)

    /**
     * Drops the state subscription and sets it up again (start), with the ride-hailing source's
     * reconnection; the current journey stays.
     */
    fun clear() {
        stateHolder.clear()
        start()
    }

    fun clearRhCache() {
        rhStateResource.clearCurrentJourney()
    }

    fun rhStateFor(journeyId: String): Observable<RHState> {
        return rhStateResource.observeState(journeyId)
    }

    fun asStates(): Observable<AssetState> {
        return asStateResource.observeJourneys()
    }

    fun rhStates(): Observable<Collection<RHState>> {
        return rhStateResource.observeStates()
    }

    fun currentRhStates(): Collection<RHState> {
        return rhStateResource.getActiveStates()
    }

    @Deprecated("Use state events observers instead", replaceWith = ReplaceWith("uiStateUpdates"))
    fun currentAsState(): AssetState? {
        return asStateResource.getCurrentJourney()
    }

    @Deprecated("Use state events observers instead", replaceWith = ReplaceWith("uiStateUpdates"))
    fun rhStateForJourney(forJourneyID: String): RHState? {
        return rhStateResource.getStateById(forJourneyID)
    }

    /**
     * Null when the asset service has no current journey; otherwise the state is wrapped the same
     * way as in mapAsState.
     */
    fun currentAsStateUi(): CyveZo.MibeNixState? = asStateResource.getCurrentJourney()?.let { CyveZo.MibeNixState(it) }

    fun rhStateUiFor(journeyId: String): CyveZo? {
        return rhStateResource.getStateById(journeyId)?.let {
            CyveZo.RideHailingState(it)
        }
    }

    fun stateEvents(): Observable<CyveZoEvent> = stateRelay.observe()

    private companion object {
        // Mapping lambdas used by uiStateUpdates; currentAsStateUi and rhStateUiFor build the same
        // wrappers inline.
        val mapAsState: (AssetState) -> CyveZo = {
            CyveZo.MibeNixState(it)
        }
        val mapRhState: (RHState) -> CyveZo = {
            CyveZo.RideHailingState(it)
        }
    }
}
