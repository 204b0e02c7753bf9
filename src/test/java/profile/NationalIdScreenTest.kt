package profile

import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.nationalid.NationalIdActivity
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

/** Entering a national ID: the screen asks for the rider's kind of ID, the number confirmed is saved on the rider and the screen closes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class NationalIdScreenTest {

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun theNumberConfirmedIsSavedOnTheRiderAndTheScreenCloses() {
        val screen = rider.open(NationalIdActivity::class.java)
        assertTrue(screen.awaitText("DNI").contains("DNI"))

        screen.findViewById<FormEditTextField>(R.id.nationalIdFormField)!!.setText("12345678Z")
        screen.tap("Confirm")

        rider.waitUntil(60_000) { screen.isFinishing }
        assertEquals("12345678Z", rider.backend.users.values.single { it.id == rider.user.id }.nationalId)
    }
}
