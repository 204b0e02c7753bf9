package contactinfo

import androidx.appcompat.widget.SwitchCompat
import app.contactinfo.ContactInfoResult
import app.journey.stops.NordaVanView
import app.journey5.NordaVanUILocation
import app.state.ServiceType
import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.domain.estimate.EstimatedProductSubtitle
import com.cydaza.rider.domain.estimate.TextWithHighlight
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField
import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity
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
import java.util.Date

/**
 * A delivery's contacts: the rider opens each stop of the journey being set up, says the pick-up
 * is theirs and types the recipient's name and phone; the stops keep them and the screen hands
 * a success back to the journey flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ContactInfoScreenTest {

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    private fun stop(name: String, point: Point) = Stop(name, null, point, null, type = null, route = null, meetingPoint = null)

    private fun deliveryProduct() = EstimatedProduct(
        null, null, false, null, "Parcels", null, null, null, 300, "", null, null, false, null, "delivery", null, "Parcels",
        false, false, null, null, null, System.currentTimeMillis(), ServiceType.Delivery,
        EstimatedProductSubtitle(TextWithHighlight(null, ""), TextWithHighlight(null, "")), null, null, 300, null, null, null
    )

    private fun deliveryJourney() = rider.app.getOrCreateCurrentUserComponent()!!.also { user ->
        user.nordaVanActions().run {
            setOrigin(NordaVanUILocation(stop = stop("Gran Via 1", Point(40.4203, -3.7058))))
            setDestination(NordaVanUILocation(stop = stop("Calle de Alcala 42", Point(40.4199, -3.7019))))
            setEstimation(deliveryProduct(), 300, Date(), null, null, null, null, false, null, false)
        }
    }

    @Test
    fun theSenderAndRecipientEnteredAreKeptOnTheStopsAndHandedBack() {
        val user = deliveryJourney()

        val screen = rider.open(ContactInfoActivity::class.java)
        assertTrue(screen.awaitText("Calle de Alcala 42").contains("Calle de Alcala 42"))

        // The pick-up is the rider's own: "I am the sender" fills in their name and phone.
        screen.tap("Gran Via 1")
        screen.awaitText("I am the sender")
        screen.findViewById<SwitchCompat>(R.id.isMeSwitch)!!.performClick()
        screen.tap("Save")

        screen.awaitText("Calle de Alcala 42")
        screen.tap("Calle de Alcala 42")
        screen.awaitText("I am the recipient")
        // The prefix of the rider's country, from the phone data, before the number is typed.
        screen.awaitText("34")
        screen.findViewById<FormEditTextField>(R.id.nameField)!!.run { editText.requestFocus(); setText("Luis Gil") }
        screen.findViewById<FormPhoneNumberField>(R.id.phoneNumberField)!!.phoneNumberFormField.run { editText.requestFocus(); setText("600111222") }
        screen.tap("Save")

        assertTrue(screen.awaitText("Luis Gil / +34 600111222").contains("Luis Gil / +34 600111222"))
        val journey = user.getNordaVanUI().value
        assertEquals(rider.user.name, journey.origin?.stop?.contact?.name)
        assertEquals(Contact(name = "Luis Gil", mobileCountryCode = "34", mobileNumber = "600111222"), journey.destination?.stop?.contact)

        screen.tap("Continue")
        rider.waitUntil { screen.isFinishing }
        assertEquals(ContactInfoResult.Success, user.resultStateReader().consumeState<ContactInfoResult>(NordaVanView::class))
    }

    @Test
    fun aContactWithoutNameOrPhoneIsNotSaved() {
        val user = deliveryJourney()
        val screen = rider.open(ContactInfoActivity::class.java)
        screen.awaitText("Calle de Alcala 42")
        screen.tap("Calle de Alcala 42")
        screen.awaitText("I am the recipient")

        screen.tap("Save")

        assertTrue(screen.awaitText("Enter a phone number").containsAll(listOf("Enter a name", "Enter a phone number")))
        assertEquals(null, user.getNordaVanUI().value.destination?.stop?.contact)
    }
}
