package predictions

import android.widget.TextView
import app.analytics.events.PredictionsFragment
import app.telsalia.PredictionsDeliveryFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.solvovo.passenger.android.R
import journeytest.locatedAt
import journeytest.online
import journeytest.tap
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.IdentityHashMap

/**
 * The home's predictions sheets as the journey navigator shows them (LormeRiaActivity.showFragment):
 * each finds its presenter in the home's component (DaggerLormeRiaActivityComponent, as HomeModule
 * builds it) and greets the signed-in rider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomePredictionsSheetsTest {

    private val rider = SignedInRider()

    /** The rider's phone knows where it is (else the home asks for the location first). */
    @Before
    fun locate() {
        rider.locatedAt(40.4168, -3.7038, 20f)
    }

    @After
    fun close() = rider.close()

    /**
     * An idle home shows its predictions sheet by itself: the home's appearance sets up the journey states
     * (ClearStateAction), and with the backend reachable, the rider's idle state sends the home to NavigationSource.Start, the predictions sheet.
     */
    @Test
    fun thePredictionsSheetGreetsTheRiderAndScootersLeaveTheMapWhenTheRiderGoesBackToRides() {
        rider.online()
        rider.backend.onboardings.remove("asset_sharing")
        val home = rider.open(LormeRiaActivity::class.java)
        fun sheet() = home.supportFragmentManager.fragments.filterIsInstance<PredictionsFragment>().singleOrNull()
        rider.waitUntil(30_000) {
            sheet()?.view?.findViewById<TextView>(R.id.predictionsHeaderTitle)?.text?.toString() == "Hello, ${rider.user.name}"
        }

        // The home's map (never ready on this host) is handed one that keeps the markers drawn on it.
        home.getAssetsOverlay().onMapReady(GoogleMap(delegate(IGoogleMapDelegate::class.java) { method, _ ->
            if (method.name == "addMarker") marker(method.returnType) else null
        }))
        sheet()!!.requireView().tap("Scooters")
        rider.waitUntil(30_000) { markers.isNotEmpty() }
        sheet()!!.requireView().tap("Ride")
        rider.waitUntil(30_000) { markers.isEmpty() }
    }

    /** The markers on the map: each leaves it on its removal, the one call without argument its delegate hears. */
    private val markers: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())

    private fun marker(type: Class<*>): Any {
        lateinit var marker: Any
        marker = delegate(type) { method, args -> if (args.isNullOrEmpty() && method.returnType == Void.TYPE) markers.remove(marker); null }
        return marker.also { markers += it }
    }

    private fun <T> delegate(type: Class<T>, answer: (Method, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method, args) })

    @Test
    fun theDeliverySheetGreetsTheRider() {
        val home = rider.open(LormeRiaActivity::class.java)
        val sheet = PredictionsDeliveryFragment()
        home.showFragment(sheet, true, true)
        rider.waitUntil(30_000) { sheet.view?.findViewById<TextView>(R.id.predictionsHeaderTitleDelivery)?.text?.toString() == "Hello, ${rider.user.name}" }
    }

    /** The configuration banners the stand-in places near Puerta del Sol, where the phone is. */
    @Test
    fun thePredictionsSheetShowsTheBannerConfiguredWhereTheRiderIs() {
        val home = rider.open(LormeRiaActivity::class.java)
        home.showFragment(PredictionsFragment(), true, true)
        rider.waitUntil(30_000) { "Pick-up at Puerta del Sol" in StartApp.screenTexts(home.window.decorView) }
    }
}
