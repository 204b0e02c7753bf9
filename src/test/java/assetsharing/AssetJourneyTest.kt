/*
 * Runs the asset-sharing ride through ActiveJourneyServiceImpl against the StandIn backend, with
 * an AssetStateRepository as the local store, one ASStateApiClient in both of its client slots,
 * and an RxTicker for polling. Each test books this class's own asset with book(), then steps the
 * ride with RideCommands and checks three things: the local store, what the service emits, and the
 * backend's own journey record. Main-thread work runs on the calling thread, so a completed call's
 * result can be read straight away. Every test ends with stopPolling() so the ticker does not
 * outlive it.
 */
package assetsharing

import adminflags.AdminFlagResource
import adminflags.PollingReason
import app.journey.state2.CyveZoRepository
import app.journey.storage.AssetStateRepository
import app.reachability.Reachability
import app.state.JourneyEventSubject
import app.state.QuaneVanSubject
import app.state.StateResource
import appstatus.LogSink
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.domain.reachability.ReachabilityStatus
import io.reactivex.Observable
import journey.CyveZoEvent
import rating.RatingService
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import app.journey2.ActiveJourneyServiceImpl
import app.state.InMemoryQuaneVanStore
import app.state.JourneyEventSource
import app.state.JourneyEvent
import app.journey2.AssetStateName
import app.threading.SchedulersProvider
import booking.BookRequest
import com.cydaza.mibenix.data.action.MibeNixActionApiDefinition
import com.cydaza.mibenix.data.state.ASStateActionApiDefinition
import com.cydaza.mibenix.data.state.ASStateApiClient
import com.cydaza.mibenix.data.state.ASStateApiDefinition
import io.reactivex.schedulers.Schedulers
import journey.ASStateChange
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ride.commands.RideCommand
import scheduling.RxTicker
import stubserver.AssetSharingHandlers
import java.util.concurrent.TimeUnit

/** The asset-sharing ride as the asset journey service runs it against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AssetJourneyTest {

    private val standIn = StandIn()
    /**
     * Io work goes to a real Rx pool. Main work is trampolined onto whichever thread posts it, so
     * no looper has to be pumped.
     */
    private val schedulers = object : SchedulersProvider {
        override fun getIoScheduler() = Schedulers.io()
        override fun getMainScheduler() = Schedulers.trampoline()
        // Any path that asks for the thread executor throws, and so fails the test.
        override fun getThreadExecutor() = throw UnsupportedOperationException()
    }
    /**
     * The same repository is handed to the service and read by the assertions, so store.current()
     * shows what the service last stored.
     */
    private val store = AssetStateRepository()
    /**
     * One client is built from both the state and the action definitions, and it fills both client
     * parameters of the service below.
     */
    private val client = ASStateApiClient(standIn.service(ASStateApiDefinition::class), standIn.service(ASStateActionApiDefinition::class))
    private val service = ActiveJourneyServiceImpl(store, client, client, RxTicker(schedulers), schedulers)

    /** A vehicle of this test's own, so that no other test's ride holds it. */
    private val asset = AssetSharingHandlers.Asset(standIn.backend.newId(), "scooter", "movo", 40.417, -3.703, 75)
        .also { standIn.backend.assets.add(it) }

    /**
     * Blocks until the booking completes, then takes the id from the store; the !! fails the test
     * if the booking left no current journey.
     */
    private fun book(): String {
        service.bookJourney(BookRequest(asset.id, null)).blockingAwait()
        return store.current()!!.id
    }

    /**
     * getValue throws when the backend has no journey under this id, so a missing server record
     * fails loudly rather than yielding null.
     */
    private fun serverJourney(id: String) = standIn.backend.assetJourneys.getValue(id)

    @Test
    fun bookStartPauseResumeAndEndTheRide() {
        val id = book()
        assertEquals(AssetStateName.BOOKED, store.current()!!.stateName)
        assertEquals(asset.id, store.current()!!.asset.id)

        service.performAction(id, RideCommand.START).blockingAwait()
        assertEquals(AssetStateName.STARTED, store.current()!!.stateName)
        service.performAction(id, RideCommand.PAUSE).blockingAwait()
        // The first emission of observeJourneys is taken as the current journey, so it must
        // already be PAUSED after the blocking call.
        assertEquals(AssetStateName.PAUSED, service.observeJourneys().blockingFirst().stateName)
        service.performAction(id, RideCommand.RESUME).blockingAwait()
        service.performAction(id, RideCommand.STOP).blockingAwait()

        val stopped = store.current()!!
        assertEquals(AssetStateName.STOPPED, stopped.stateName)
        assertEquals("€1.25", stopped.priceFormatted)
        // The backend keeps its state as a lowercase string, apart from the app's AssetStateName.
        assertEquals("stopped", serverJourney(id).state)

        // Closing the end screen only clears the journey on this device.
        service.performAction(id, RideCommand.TERMINATE).blockingAwait()
        assertNull(store.current())
        // After TERMINATE, the first lifecycle event seen is ASIdle.
        assertEquals(ASStateChange.ASIdle, service.observeLifecycleEvents().blockingFirst())
        service.stopPolling()
    }

    @Test
    fun aRefusedActionFailsAndTheJourneyIsReadAgain() {
        val id = book()
        // blockingGet on the Completable returns the error instead of throwing it. PAUSE on a
        // journey still BOOKED is expected to be refused.
        val error = service.performAction(id, RideCommand.PAUSE).blockingGet()
        assertNotNull(error)
        // The timeout fails the test instead of hanging if the re-read journey is never emitted;
        // it must come back unchanged as BOOKED.
        assertEquals(AssetStateName.BOOKED, service.observeJourneys().timeout(10, TimeUnit.SECONDS).blockingFirst().stateName)
        assertEquals("booked", serverJourney(id).state)
        service.stopPolling()
    }

    @Test
    fun anActiveRideIsFoundOnRelaunch() {
        val id = book()
        service.performAction(id, RideCommand.START).blockingAwait()
        // The first service stops polling. The relaunched one gets a fresh, empty repository, so
        // the only place it can learn of the started ride is the backend.
        service.stopPolling()

        val relaunched = ActiveJourneyServiceImpl(AssetStateRepository(), client, client, RxTicker(schedulers), schedulers)
        relaunched.refresh()
        val event = relaunched.observeLifecycleEvents().timeout(10, TimeUnit.SECONDS).blockingFirst()
        // The cast throws if the first lifecycle event is anything other than NewASState, for
        // example ASIdle.
        val found = (event as ASStateChange.NewASState).newCurrentState
        assertEquals(id, found.id)
        assertEquals(AssetStateName.STARTED, found.stateName)
        relaunched.stopPolling()
    }

    @Test
    fun openTheTrunkDuringTheRide() {
        val id = book()
        service.performAction(id, RideCommand.START).blockingAwait()
        // The trunk action goes straight to the action API, not through the service, and the
        // backend records it on the journey's action list.
        standIn.service(MibeNixActionApiDefinition::class).sendAction(id, "open_trunk").blockingAwait()
        assertEquals(listOf("open_trunk"), serverJourney(id).actions)
        service.stopPolling()
    }

    @Test
    fun theJourneyScreensFollowTheActiveRideBeforeRideHailing() {
        val id = book()
        service.stopPolling()
        // The ride-hailing side is wired with stubs: no journey events and inactive, no unrated
        // journeys, always reachable, logging inactive, and every admin flag off. The only real
        // part is RHStateRepository.
        val rideHailing = StateResource(
            QuaneVanSubject(), JourneyEventSubject(),
            RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2()),
            object : JourneyEventSource {
                override fun observeEvents() = Observable.never<JourneyEvent>()
                override fun isActive() = false
            },
            InMemoryQuaneVanStore(),
            object : RatingService {
                override fun getUnratedJourneys() = Observable.just(emptyList<rating.RatingJourney>())
            },
            object : Reachability {
                override fun observeReachable() = Observable.just<ReachabilityStatus>(ReachabilityStatus.Reachable)
                override fun observeUnreachable() = Observable.never<ReachabilityStatus>()
            },
            schedulers,
            object : LogSink {
                override val isActive = false
                override fun isForeground() = false
            },
            object : AdminFlagResource {
                override fun isEnabled(reason: PollingReason) = false
            },
        )
        // This service starts with an empty store, so the booked ride has to come from the backend
        // once the repository starts.
        val relaunched = ActiveJourneyServiceImpl(AssetStateRepository(), client, client, RxTicker(schedulers), schedulers)
        val journeys = CyveZoRepository(relaunched, rideHailing)
        // replay() plus connect() records events from before the filters subscribe, so a
        // NewAsState emitted during start() is not lost.
        val events = journeys.stateEvents().replay().apply { connect() }

        journeys.start()
        val first = events.filter { it is CyveZoEvent.NewAsState }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(id, (first as CyveZoEvent.NewAsState).state.id)

        // Once the ride is over, the ride-hailing side speaks again: it has no journey.
        journeys.performAction(id, RideCommand.TERMINATE).blockingAwait()
        // Idle is awaited only after the ride is terminated.
        assertEquals(CyveZoEvent.Idle, events.filter { it == CyveZoEvent.Idle }.timeout(10, TimeUnit.SECONDS).blockingFirst())
        journeys.stop()
    }
}
