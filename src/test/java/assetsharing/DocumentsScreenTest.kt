package assetsharing

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.documents.verification.DocumentStateFragment
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity
import com.solvovo.passenger.android.R
import journeytest.awaitText
import journeytest.checkoutFromTheHomeMap
import journeytest.locatedAt
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.AssetSharingHandlers
import testing.SignedInRider
import java.time.Duration

/**
 * The documents screen the checkout opens for the tapped vehicle: on the home the rider picks
 * "Scooters", taps a free scooter on the map (the marker tap as the map hands it on), and on the
 * checkout sheet taps "Add my documents"; the screen lists the rider's documents for that vehicle
 * with their status from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class DocumentsScreenTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theCheckoutsDocumentsActionShowsTheRidersDocumentsAndTheirStatus() {
        rider.backend.riderDocuments[rider.user.id] = mapOf("id" to "validated")
        val scooter = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.4172, -3.7031, 80)
            .also { rider.backend.assets.add(it) }
        rider.backend.onboardings.remove("asset_sharing")
        rider.locatedAt(40.417, -3.703, 10f)
        // The rider taps the free scooter, then the sheet's documents action.
        val home = rider.checkoutFromTheHomeMap(scooter, "Scooters")
        home.awaitText("Add my documents", 30_000)
        // The button's ClickThrottle ignores taps in the clock's first half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap("Add my documents")

        val screen = rider.follow(home, TordaTroActivity::class.java)
        val list = { screen.supportFragmentManager.findFragmentById(R.id.container)?.view?.findViewById<RecyclerView>(R.id.documentStateList) }
        rider.waitUntil(60_000) { (list()?.childCount ?: 0) == 2 }

        assertEquals(DocumentStateFragment::class.java, screen.supportFragmentManager.findFragmentById(R.id.container)!!::class.java)
        val rows = (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.documentName)!!.text.toString() to
                (if (row.findViewById<View>(R.id.verifiedCheck)!!.visibility == View.VISIBLE) "verified" else "to add")
        }
        // A scooter asks for the ID and a selfie; only the ID is validated.
        assertEquals(listOf("ID card" to "verified", "Selfie" to "to add"), rows)
        assertEquals("You will be driving in 5 minutes",
            screen.findViewById<TextView>(R.id.documentTypeTitle)!!.text.toString())
    }
}
