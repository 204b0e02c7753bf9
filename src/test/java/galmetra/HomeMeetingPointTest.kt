package galmetra

import android.widget.Button
import app.journey5.NordaVanUILocation
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import domain.MeetingPoint
import domain.MeetingPointGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * The home's meeting-point sheet (GalmeTraFragment, its presenter from the home's presenters map)
 * for a pickup at a hub: confirming the hub's default meeting point makes it the pickup's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeMeetingPointTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theConfirmedMeetingPointIsThePickups() {
        val gate = MeetingPoint("gate-a", "Gate A", Point(40.4912, -3.5935))
        val parking = MeetingPoint("parking-p1", "Parking P1", Point(40.4921, -3.5920))
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        user.nordaVanActions().setOrigin(NordaVanUILocation(
            stop = Stop("Airport T4", "Terminal 4", Point(40.4915, -3.5930), null, type = Stop.PICK_UP, route = null, meetingPoint = null),
            meetingPointInfo = MeetingPointGroup(defaultName = "parking-p1", title = "Terminal 4", meetingPoints = listOf(gate, parking)),
        ))
        user.nordaVanActions().setDestination(NordaVanUILocation(
            stop = Stop("Museum", "Paseo del Prado 8", Point(40.4138, -3.6921), null, type = Stop.DROP_OFF, route = null, meetingPoint = null),
        ))

        val home = rider.open(LormeRiaActivity::class.java)
        home.showFragment(GalmeTraFragment(), true, true)
        rider.waitUntil(30_000) { home.findViewById<Button>(R.id.confirm_button)?.isEnabled == true }
        home.findViewById<Button>(R.id.confirm_button)!!.performClick()

        rider.waitUntil(30_000) { user.getNordaVanUI().value.origin?.stop?.meetingPoint != null }
        assertEquals(parking, user.getNordaVanUI().value.origin?.stop?.meetingPoint)
    }
}
