package profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.nationalid.NationalIdActivity
import com.solvovo.passenger.android.R
import journeytest.awaitText
import journeytest.orderFromTheHome
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.RefinementsHandlers.IdentityCheck
import testing.SignedInRider

/**
 * Entering a national ID: a journey ordered from the home by a rider the server asks for an identity document opens
 * the screen, which asks for the rider's kind of ID; the number confirmed is saved on the rider and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class NationalIdScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider().apply { backend.identityChecks[user.id] = IdentityCheck.NATIONAL_ID }

    @After
    fun signOut() = rider.close()

    @Test
    fun aJourneyThatAsksForAnIdOpensTheScreenAndTheNumberConfirmedIsSavedOnTheRider() {
        val screen = rider.orderFromTheHome(compose, NationalIdActivity::class.java)
        assertTrue(screen.awaitText("DNI").contains("DNI"))

        screen.findViewById<FormEditTextField>(R.id.nationalIdFormField)!!.setText("12345678Z")
        screen.tap("Confirm")

        rider.waitUntil(60_000) { screen.isFinishing }
        assertEquals("12345678Z", rider.backend.users.values.single { it.id == rider.user.id }.nationalId)
    }
}
