package standin

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di.factories.EnvironmentModule
import app.net.headers.HeaderInjectingInterceptor
import appbuild.AppBuildResource
import appbuild.AppBuildResourceImpl
import cache.CacheDatabase
import clock.ClockModule
import com.cydaza.rider.domain.admin.belribex.Host
import com.cydaza.rider.injector.application.HostResourceModule
import environment.Environment2
import network.api.ApiClient
import stubserver.StubServer

/**
 * Points the app at the backend stand-in through its own hosts setting: starts the stand-in, saves
 * it as the selected host in the hosts store the app builds, and gives the environment that
 * EnvironmentModule makes from it.
 */
object StandInHost {

    val debugBuild: AppBuildResource = AppBuildResourceImpl("store", "example", "production", true)

    /** The hosts store as the app builds it: the SQL cache of hosts. */
    fun hostResource(context: Context = ApplicationProvider.getApplicationContext()) = HostResourceModule().run {
        val database = CacheDatabase.getInstance(context)
        provideHostResource(
            provideHostRepository(provideInDiskCacheDataSource(ClockModule().provideClock(), database, providesDataSerializer())),
            provideHostPredefinedRepository(),
        )
    }

    fun select(context: Context = ApplicationProvider.getApplicationContext()): String {
        val url = StubServer.start()
        val name = "stand-in ${StubServer.running!!.state.newId()}"
        hostResource(context).saveHost(Host(name, url, url, "rider-android", "${url}rider/v2/socket/websocket", "", selected = true)).blockingFirst()
        return url
    }

    fun environment(build: AppBuildResource = debugBuild): Environment2 {
        select()
        return EnvironmentModule().provideEnvironment(hostResource(), build)
    }

    /** The app's API client, sending the given session's token as the app's headers do. */
    fun client(accessToken: String? = null) = ApiClient(
        setOf(HeaderInjectingInterceptor(setOf("Authorization" to suspend { accessToken?.let { "Bearer $it" } }))),
        retryOnConnectionFailure = false,
    )
}
