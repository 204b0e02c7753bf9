package app.di.factories

import androidx.test.core.app.ApplicationProvider
import app.net.headers.HeaderInjectingInterceptor
import appbuild.AppBuildResourceImpl
import cache.CacheDatabase
import clock.ClockModule
import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition
import com.cydaza.rider.domain.admin.belribex.Host
import com.cydaza.rider.injector.application.HostResourceModule
import network.api.ApiClient
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubserver.BackendState
import stubserver.StubServer

/** The hosts setting points the app's own API classes at the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentModuleTest {

    private val url = StubServer.start()
    private val state = StubServer.running!!.state

    /** The hosts store as the app builds it: the SQL cache of hosts. */
    private val hostResource = HostResourceModule().run {
        val database = CacheDatabase.getInstance(ApplicationProvider.getApplicationContext())
        provideHostResource(
            provideHostRepository(provideInDiskCacheDataSource(ClockModule().provideClock(), database, providesDataSerializer())),
            provideHostPredefinedRepository(),
        )
    }

    private fun selectStandIn() {
        hostResource.saveHost(Host("stand-in ${state.newId()}", url, url, "rider-android", "${url}socket", "", selected = true)).blockingFirst()
    }

    private fun changeDriverApi(build: AppBuildResourceImpl, accessToken: String): ChangeDriverApiDefinition {
        val environment = EnvironmentModule().provideEnvironment(hostResource, build)
        val auth = HeaderInjectingInterceptor(setOf("Authorization" to suspend { "Bearer $accessToken" }))
        return ApiServiceFactory(environment.baseUrl(), ApiClient(setOf(auth), retryOnConnectionFailure = false))
            .createService(ChangeDriverApiDefinition::class)
    }

    private fun hiredJourney(): Pair<BackendState.Journey, String> {
        val user = state.createUser("Ana", "ana@mail.test", "+34", "600000001")
        val journey = BackendState.Journey(state.newId(), user.id, "hired", "driver-1")
        state.journeys[journey.id] = journey
        return journey to state.openSession(user).accessToken
    }

    @Test
    fun selectedHostTakesTheAppsCallToTheStandIn() {
        selectStandIn()
        val (journey, token) = hiredJourney()

        changeDriverApi(AppBuildResourceImpl("store", "example", "production", true), token)
            .changeDriver(journey.id).blockingAwait()

        assertEquals("driver-2", journey.driverId)
        assertEquals("/rider/api/v1/journeys/${journey.id}/actions/change_driver", StubServer.running!!.received.last().path)
    }

    @Test
    fun releaseBuildOfProductionKeepsItsOwnHosts() {
        selectStandIn()

        val environment = EnvironmentModule().provideEnvironment(hostResource, AppBuildResourceImpl("store", "example", "production", false))

        assertTrue(environment.baseUrl().startsWith("https://production."))
    }

    @Test
    fun standInRefusesAJourneyOfAnotherRider() {
        selectStandIn()
        val (journey, _) = hiredJourney()
        val (_, otherToken) = hiredJourney()

        val error = runCatching {
            changeDriverApi(AppBuildResourceImpl("store", "example", "production", true), otherToken)
                .changeDriver(journey.id).blockingAwait()
        }.exceptionOrNull()

        assertEquals(404, (error as HttpException).code())
        assertEquals("driver-1", journey.driverId)
    }
}
