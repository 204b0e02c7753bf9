package productdetail

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.cydaza.rider.presentation.product.ProductDetailActivity
import journeytest.awaitText
import journeytest.checkoutFromTheHomeMap
import journeytest.locatedAt
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.StandInRiderApplication
import stubserver.AssetSharingHandlers
import testing.SignedInRider

/**
 * A shared vehicle's product detail, opened where the program opens it: on the home the rider picks
 * "Scooters", taps a free scooter on the map (the marker tap as the map hands it on), and on the
 * checkout sheet taps the vehicle's card for more information. The detail shows that vehicle, and
 * its cross closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ProductDetailScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun theVehicleTappedOnTheHomeMapShowsItsDetailFromTheCheckoutThenCloses() {
        val scooter = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.4172, -3.7031, 80, "MV4712")
            .also { rider.backend.assets.add(it) }
        rider.backend.onboardings.remove("asset_sharing")
        rider.locatedAt(40.417, -3.703, 10f)
        val home = rider.checkoutFromTheHomeMap(scooter, "Scooters")
        home.awaitText("MV4712", 30_000)
        home.tap("MV4712")

        val started = mutableListOf<Intent>()
        rider.waitUntil(30_000) {
            started += generateSequence { shadowOf(rider.app).nextStartedActivity ?: shadowOf(home).nextStartedActivity }
            started.any { it.component?.className == ProductDetailActivity::class.java.name }
        }
        val screen = Robolectric.buildActivity(ProductDetailActivity::class.java,
            started.first { it.component?.className == ProductDetailActivity::class.java.name }).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue("MV4712" in screen.awaitText("MV4712"))

        compose.onNodeWithContentDescription(screen.getString(com.solvovo.passenger.android.R.string.accessibilitylabel_close)).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }
}
