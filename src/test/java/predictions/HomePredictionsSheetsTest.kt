package predictions

import android.widget.TextView
import app.analytics.events.PredictionsFragment
import app.telsalia.PredictionsDeliveryFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import android.view.View
import com.google.android.gms.maps.MapView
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
import org.robolectric.shadow.api.Shadow
import start.MapViewStandIn
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider
import testing.find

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

        val map = Shadow.extract<MapViewStandIn>(home.requireViewById<View>(R.id.map).find(MapView::class.java)!!)
        map.loadMap()
        fun vehicles() = map.markers.filter { marker -> rider.backend.assets.any { it.id == marker.tag } }
        sheet()!!.requireView().tap("Scooters")
        rider.waitUntil(30_000) { vehicles().isNotEmpty() }
        sheet()!!.requireView().tap("Ride")
        rider.waitUntil(30_000) { vehicles().isEmpty() }
    }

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
