package app.di.factories

import appbuild.AppBuildResourceImpl
import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import standin.StandInHost
import stubserver.BackendState
import stubserver.StubServer

/** The hosts setting points the app's own API classes at the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentModuleTest {

    /**
     * A getter, so each read sees the server that is running then. hiredJourney starts it only
     * after the class is constructed.
     */
    private val state get() = StubServer.running!!.state

    private fun changeDriverApi(accessToken: String) =
        ApiServiceFactory(StandInHost.environment().baseUrl(), StandInHost.client(accessToken))
            .createService(ChangeDriverApiDefinition::class)

    /**
     * Starts the StubServer, then creates a user, a "hired" journey assigned to driver-1 and a
     * session for that user. It returns the journey and the session's access token.
     */
    private fun hiredJourney(): Pair<BackendState.Journey, String> {
        StubServer.start()
        val user = state.createUser("Ana", "ana@mail.test", "+34", "600000001")
        val journey = BackendState.Journey(state.newId(), user.id, "hired", "driver-1")
        state.journeys[journey.id] = journey
        return journey to state.openSession(user).accessToken
    }

    @Test
    fun selectedHostTakesTheAppsCallToTheStandIn() {
        val (journey, token) = hiredJourney()

        changeDriverApi(token).changeDriver(journey.id).blockingAwait()

        // The elvis makes a null driverId count as unchanged, so that case fails the assertion
        // too.
        assertNotEquals("driver-1", journey.driverId ?: "driver-1")
        // Checks the exact path of the last request the server received, so the call is known to
        // have gone to this server.
        assertEquals("/rider/api/v1/journeys/${journey.id}/actions/change_driver", StubServer.running!!.received.last().path)
    }

    @Test
    fun releaseBuildOfProductionKeepsItsOwnHosts() {
        val environment = StandInHost.environment(AppBuildResourceImpl("store", "example", "production", false))

        assertTrue(environment.baseUrl().startsWith("https://production."))
    }

    @Test
    fun standInRefusesAJourneyOfAnotherRider() {
        val (journey, _) = hiredJourney()
        // A second rider with their own journey, whose token is then used on the first rider's
        // journey.
        val (_, otherToken) = hiredJourney()

        val error = runCatching { changeDriverApi(otherToken).changeDriver(journey.id).blockingAwait() }.exceptionOrNull()

        // The cast throws if the call succeeded (error is null) or failed with something other
        // than an HttpException.
        assertEquals(404, (error as HttpException).code())
        // A refused call must leave the journey's driver as it was.
        assertEquals("driver-1", journey.driverId)
    }
}
