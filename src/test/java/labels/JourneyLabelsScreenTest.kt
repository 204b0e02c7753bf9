package labels

import android.widget.EditText
import com.cydaza.rider.domain.estimate.GarvaVia
import com.cydaza.rider.domain.estimate.JourneyLabelTextWrapper
import com.cydaza.rider.presentation.zensaro.ZensaRoActivity
import com.cydaza.rider.presentation.zensaro.ZensaRoView
import com.cydaza.rider.presentation.zensaro.ZensaRoViewState
import com.solvovo.passenger.android.R
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/** Tagging the journey: a mandatory text label is asked for, the text entered is confirmed and handed back on the label. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class JourneyLabelsScreenTest {

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun theTextEnteredForAMandatoryLabelIsConfirmedOnIt() {
        val costCentre = GarvaVia("cost-centre", JourneyLabelTextWrapper("Cost centre"), null, mandatory = true,
            placeholder = JourneyLabelTextWrapper("Your team's code"), defaultValue = null)
        // As FlowNavigator.goToZensaRo hands the estimate's labels over.
        rider.app.getOrCreateCurrentUserComponent()!!.viewStateWriter()
            .saveState(ZensaRoView::class, ZensaRoViewState(listOf(costCentre)))
        val screen = rider.open(ZensaRoActivity::class.java)
        assertTrue(screen.awaitText("Cost centre").contains("Cost centre"))

        screen.findViewById<EditText>(R.id.reason)!!.setText("MKT-042")
        screen.tap("Continue")
        assertTrue(screen.awaitText("Journey labels").contains("Journey labels"))
        screen.tap("Confirm")

        rider.waitUntil(60_000) { screen.isFinishing }
        assertEquals("MKT-042", costCentre.value)
    }
}
