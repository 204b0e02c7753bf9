package notfound

import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.awaitText
import journeytest.homeShowing
import journeytest.tap
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * No driver was found: the home opens the not-found sheet for the rider's journey whose
 * search ran out, and keeping searching puts the journey back to searching on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class NotFoundSheetTest {

    private val standIn = StandIn()
    private val drivers = standIn.backend.drivers.toList()
    private val rider = SignedInRider(standIn)

    @After
    fun close() {
        rider.close()
        standIn.backend.drivers.addAll(drivers)
    }

    @Test
    fun keepingSearchingSearchesAgain() {
        standIn.backend.drivers.clear()
        val journey = standIn.journey("not found")
        val home = rider.homeShowing(NotFoundFragment::class, journey.id)
        val keepSearching = home.getString(R.string.keep_searching_action)
        home.awaitText(keepSearching, 40_000)
        home.tap(keepSearching)

        rider.waitUntil(40_000) { standIn.backend.journeys.getValue(journey.id).state == "hire" }
    }
}
