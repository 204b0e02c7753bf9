package rider.state

import androidx.test.core.app.ApplicationProvider
import app.di.factories.EnvironmentModule
import app.net.headers.HeaderInjectingInterceptor
import app.state.QuaneVan
import app.state.StaleStateException
import appbuild.AppBuildResourceImpl
import cache.CacheDatabase
import clock.ClockModule
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.domain.admin.belribex.Host
import com.cydaza.rider.injector.application.HostResourceModule
import journey.JourneyOperation
import journey.QuaneVanUpdateData
import network.api.ApiClient
import network.api.ApiServiceFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import serialization.StateEncoderImpl
import stubserver.BackendState
import stubserver.StubServer

/** The active journey's state as the app reads it from the backend stand-in, and the rider's actions on it. */
@RunWith(RobolectricTestRunner::class)
class RHStateRepositoryTest {

    private val url = StubServer.start()
    private val server = StubServer.running!!
    private val backend = server.state
    private val drivers = backend.drivers.toList()
    private val user = backend.createUser("Ana", "ana@mail.test", "+34", "6${backend.newId().hashCode().toString().takeLast(8)}")
    private val token = backend.openSession(user).accessToken

    /** The repository as StateApiModule builds it, against the host picked in the hosts setting. */
    private val repository: RHStateRepository by lazy {
        val hosts = HostResourceModule().run {
            val database = CacheDatabase.getInstance(ApplicationProvider.getApplicationContext())
            provideHostResource(
                provideHostRepository(provideInDiskCacheDataSource(ClockModule().provideClock(), database, providesDataSerializer())),
                provideHostPredefinedRepository(),
            )
        }
        hosts.saveHost(Host("stand-in ${backend.newId()}", url, url, "rider-android", "${url}socket", "", selected = true)).blockingFirst()
        val environment = EnvironmentModule().provideEnvironment(hosts, AppBuildResourceImpl("store", "example", "production", true))
        val auth = HeaderInjectingInterceptor(setOf("Authorization" to suspend { "Bearer $token" }))
        val definition = ApiServiceFactory(environment.apiUrl(), ApiClient(setOf(auth), retryOnConnectionFailure = false))
            .createService(RHStateApiDefinition::class)
        RHStateRepository(definition, StateEncoderImpl(), SystemClock2())
    }

    private fun journey(state: String, driverId: String? = null) =
        BackendState.Journey(backend.newId(), user.id, state, driverId).also { backend.journeys[it.id] = it }

    @After
    fun restoreDrivers() {
        backend.drivers.clear()
        backend.drivers.addAll(drivers)
    }

    @Test
    fun searchingJourneyShowsTheAssignedDriverAndItsStops() {
        backend.drivers.clear()
        backend.drivers.add("driver-${backend.newId()}")
        val journey = journey("hire")

        val state = repository.getState(journey.id).blockingFirst()

        assertEquals(QuaneVan.HIRED, state.name)
        assertEquals(journey.driverId, state.driverId)
        assertEquals("Pickup", state.origin.name)
        assertEquals("Destination", state.destination?.name)
        assertEquals(user.name, state.rider.name)
    }

    @Test
    fun noDriverFoundThenKeepSearchingSearchesAgain() {
        backend.drivers.clear()
        val journey = journey("not found")

        repository.updateState(QuaneVanUpdateData(journey.id, JourneyOperation.KEEP_SEARCHING, 120L)).blockingAwait()
        val searching = repository.getState(journey.id).blockingFirst()

        assertEquals(QuaneVan.HIRE, searching.name)
        assertNull(searching.driver)
        val untilSeconds = (searching.searchingUntil!!.time - System.currentTimeMillis()) / 1000
        assertTrue("searching until $untilSeconds s from now", untilSeconds in 100..120)
        assertEquals("{\"wait\":120}", server.received.last { it.method == "PUT" }.body)
    }

    @Test
    fun riderCancelEndsTheJourneyAndTerminateClosesIt() {
        val journey = journey("hired", "driver-x")

        repository.updateState(QuaneVanUpdateData(journey.id, JourneyOperation.CANCEL)).blockingAwait()
        assertEquals(QuaneVan.RIDER_CANCEL, repository.getState(journey.id).blockingFirst().name)
        assertTrue(repository.observeStates().blockingFirst().any { it.journeyId == journey.id })

        repository.updateState(QuaneVanUpdateData(journey.id, JourneyOperation.TERMINATE)).blockingAwait()
        assertTrue(repository.observeStates().blockingFirst().none { it.journeyId == journey.id })
        assertEquals("/rider-cp/api/v2/journeys/${journey.id}/terminate", server.received.last { it.method == "PUT" }.path)
    }

    @Test
    fun actionsTheJourneyCanNotTakeAreRefused() {
        val journey = journey("hired", "driver-x")

        val error = runCatching {
            repository.updateState(QuaneVanUpdateData(journey.id, JourneyOperation.TERMINATE)).blockingAwait()
        }.exceptionOrNull()

        assertEquals(409, (error as HttpException).code())
        assertEquals("hired", journey.state)
    }

    @Test
    fun stateOfAJourneyTheServerNoLongerHasIsStale() {
        repository.getState("gone-${backend.newId()}").test().await().assertError(StaleStateException::class.java)
    }
}
