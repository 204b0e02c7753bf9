package start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.InitializationProvider
import journeytest.StandIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.SignedInRider

/**
 * Reachability (issues 7-9): on a phone with internet, once the app comes to the foreground the
 * reachability monitor reports the backend reachable and the ride-hailing side asks it for the
 * rider's active journey states, with no screen asking for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeReachabilityTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun theAppAsksForTheActiveJourneysOnceTheBackendIsReachable() {
        val connectivity = rider.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val asked = { standIn.server.received.count { it.method == "GET" && it.path.endsWith("/states/active") } }
        val before = asked()

        // On a phone the startup provider attaches the process lifecycle before the launch; Robolectric runs no provider.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        StartApp.launchFromIcon()
        rider.waitUntil(30_000) { asked() > before }
    }
}
