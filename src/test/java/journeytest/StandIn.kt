package journeytest

import androidx.test.core.app.ApplicationProvider
import app.di.factories.EnvironmentModule
import app.net.headers.HeaderInjectingInterceptor
import appbuild.AppBuildResourceImpl
import cache.CacheDatabase
import clock.ClockModule
import com.cydaza.rider.domain.admin.belribex.Host
import com.cydaza.rider.injector.application.HostResourceModule
import network.api.ApiClient
import network.api.ApiServiceFactory
import stubserver.BackendState
import stubserver.StubServer
import kotlin.reflect.KClass

/**
 * A rider signed in on the backend stand-in, and the app's API services built as its modules
 * build them, against the host picked in the hosts setting.
 */
class StandIn {
    val url = StubServer.start()
    val server = StubServer.running!!
    val backend = server.state
    val user = backend.createUser("Ana", "ana@mail.test", "+34", "6${backend.newId().hashCode().toString().takeLast(8)}")
    val token = backend.openSession(user).accessToken

    private val environment by lazy {
        val hosts = HostResourceModule().run {
            val database = CacheDatabase.getInstance(ApplicationProvider.getApplicationContext())
            provideHostResource(
                provideHostRepository(provideInDiskCacheDataSource(ClockModule().provideClock(), database, providesDataSerializer())),
                provideHostPredefinedRepository(),
            )
        }
        hosts.saveHost(Host("stand-in ${backend.newId()}", url, url, "rider-android", "${url}socket", "", selected = true)).blockingFirst()
        EnvironmentModule().provideEnvironment(hosts, AppBuildResourceImpl("store", "example", "production", true))
    }

    fun <T : Any> service(definition: KClass<T>, publicApi: Boolean = false): T {
        val auth = HeaderInjectingInterceptor(setOf("Authorization" to suspend { "Bearer $token" }))
        return ApiServiceFactory(if (publicApi) environment.apiUrl() else environment.baseUrl(), ApiClient(setOf(auth), retryOnConnectionFailure = false))
            .createService(definition)
    }

    fun journey(state: String, driverId: String? = null) =
        BackendState.Journey(backend.newId(), user.id, state, driverId).also { backend.journeys[it.id] = it }
}
