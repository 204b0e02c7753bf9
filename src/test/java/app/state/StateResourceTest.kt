package app.state

import adminflags.AdminFlagResource
import adminflags.PollingReason
import app.reachability.Reachability
import app.threading.SchedulersProvider
import app.threading.ThreadExecutor
import appstatus.LogSink
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.domain.reachability.ReachabilityStatus
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import journey.RHStateChange
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rating.RatingJourney
import rating.RatingService
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import java.util.concurrent.TimeUnit

/**
 * The ride-hailing state resource as StateApiModule builds it over the backend stand-in: it loads
 * the rider's journeys once the network is reachable, follows the current one by polling while the
 * app is not active, and keeps searching on request.
 */
@RunWith(RobolectricTestRunner::class)
class StateResourceTest {

    private val standIn = StandIn()
    /**
     * The rating fake reads this list on every getUnratedJourneys call and returns a copy, so
     * anything added before disconnect() is what the resource sees.
     */
    private val unrated = mutableListOf<RatingJourney>()
    private val drivers = standIn.backend.drivers.toList()

    @After
    fun stopAndRestoreDrivers() {
        resource.stopUpdates()
        standIn.backend.drivers.clear()
        standIn.backend.drivers.addAll(drivers)
    }

    /**
     * Field initializers run in declaration order, so standIn and unrated already exist when these
     * fakes capture them.
     */
    private val resource = StateResource(
        QuaneVanSubject(),
        JourneyEventSubject(),
        RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2()),
        object : JourneyEventSource {
            // Never emits and reports inactive, so changes to the journey can only reach the
            // resource through its polling.
            override fun observeEvents() = Observable.never<JourneyEvent>()
            override fun isActive() = false
        },
        InMemoryQuaneVanStore(),
        object : RatingService {
            override fun getUnratedJourneys() = Observable.just(unrated.toList())
        },
        object : Reachability {
            // Emits Reachable once, and the unreachable stream never fires.
            override fun observeReachable() = Observable.just<ReachabilityStatus>(ReachabilityStatus.Reachable)
            override fun observeUnreachable() = Observable.never<ReachabilityStatus>()
        },
        object : SchedulersProvider {
            override fun getIoScheduler() = Schedulers.io()
            // Main-thread work runs inline on the calling thread, while IO work runs on RxJava's
            // io pool; that is why the tests block with timeouts.
            override fun getMainScheduler() = Schedulers.trampoline()
            override fun getThreadExecutor(): ThreadExecutor = error("not used")
        },
        object : LogSink {
            override val isActive = false
            override fun isForeground() = false
        },
        object : AdminFlagResource {
            // Reports disabled for every polling reason.
            override fun isEnabled(reason: PollingReason) = false
        },
    )

    /**
     * Skips RHIdle and blocks for up to 10 seconds for the first other status; if none comes,
     * blockingFirst throws and the test fails.
     */
    private fun firstChange() =
        resource.observeSyncStatus().filter { it !is RHStateChange.RHIdle }.timeout(10, TimeUnit.SECONDS).blockingFirst()

    @Test
    fun activeJourneyBecomesCurrentAndPollingFollowsIt() {
        val journey = standIn.journey("hired", "driver-x")

        resource.disconnect()
        val change = firstChange() as RHStateChange.NewRHState

        assertEquals(journey.id, change.newCurrentState.journeyId)
        assertEquals(QuaneVan.HIRED, resource.currentState?.name)

        journey.state = "arrived"
        val arrived = resource.getStateStream().observe().filter { it.name == QuaneVan.ARRIVED }
            .timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(journey.id, arrived.journeyId)
        assertEquals(QuaneVan.ARRIVED, resource.currentState?.name)
    }

    @Test
    fun withNoActiveJourneyTheUnratedOneIsReported() {
        unrated.add(RatingJourney("finished-1"))

        resource.disconnect()

        assertEquals(RHStateChange.UnratedElraLix(RatingJourney("finished-1")), firstChange())
        assertNull(resource.currentState)
    }

    @Test
    fun keepSearchingAsksTheServerToSearchAgain() {
        standIn.backend.drivers.clear()
        val journey = standIn.journey("not found")

        // blockingAwait waits for the Completable, so the journey state and the recorded request
        // can be checked immediately afterwards.
        resource.scheduleStateRemoval(journey.id, 60L).blockingAwait()

        assertEquals("hire", journey.state)
        assertEquals("{\"wait\":60}", standIn.server.received.last { it.method == "PUT" }.body)
    }
}
