/*
 * Drives the contact info screen for a Delivery journey in two ways. One test enables
 * delivery_contact_info through remote config defaults and walks the home's selector until the
 * order button starts ContactInfoActivity, then builds that activity from the intent the home
 * started. The other two tests set the journey up directly through nordaVanActions and open the
 * screen on their own. Each test edits stop contacts through the views and checks the result
 * against the NordaVanUI value held by the signed-in user's component, which the screen writes
 * into. The controllers kept in fields are torn down before the rider is closed.
 */
package contactinfo

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import app.contactinfo.ContactInfoResult
import app.journey.stops.NordaVanView
import app.journey5.NordaVanUILocation
import app.phoneprefix.PhonePrefixSelectorDialog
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
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solvovo.passenger.android.R
import journeytest.awaitText
import journeytest.rows
import journeytest.selectorFromContinue
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider
import java.time.Duration
import java.util.Date

/**
 * A delivery's contacts: ordering the Delivery service's product from the home's vehicle selector
 * opens the contact info screen; the rider opens each stop, says the pick-up is theirs and types
 * the recipient's name and phone; the stops keep them and the screen hands a success back to the
 * journey flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ContactInfoScreenTest {

    /**
     * Used by selectorFromContinue to reach the home's composed parts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    /**
     * Held so signOut can tear down whichever screens a test built; both stay null in tests that
     * use rider.open.
     */
    private var homeScreen: ActivityController<LormeRiaActivity>? = null
    private var contactScreen: ActivityController<ContactInfoActivity>? = null

    /**
     * Lazy so the component is read only after the rider has signed in.
     */
    private val user by lazy { rider.app.getOrCreateCurrentUserComponent()!! }

    @After
    fun signOut() {
        // The contact screen goes first, then the home beneath it, and only then the rider.
        contactScreen?.pause()?.stop()?.destroy()
        homeScreen?.pause()?.stop()?.destroy()
        rider.close()
    }

    /**
     * A stop with only a name and a point; every other field stays null.
     */
    private fun stop(name: String, point: Point) = Stop(name, null, point, null, type = null, route = null, meetingPoint = null)

    /**
     * Only ServiceType.Delivery, the "delivery" id and the "Parcels" names matter to these tests;
     * the timestamp is taken at build time.
     */
    private fun deliveryProduct() = EstimatedProduct(
        null, null, false, null, "Parcels", null, null, null, 300, "", null, null, false, null, "delivery", null, "Parcels",
        false, false, null, null, null, System.currentTimeMillis(), ServiceType.Delivery,
        EstimatedProductSubtitle(TextWithHighlight(null, ""), TextWithHighlight(null, "")), null, null, 300, null, null, null
    )

    /**
     * Sets origin, destination and a Delivery estimation without going through the home, so
     * ContactInfoActivity can be opened on its own; returns the user component for reading
     * NordaVanUI afterwards.
     */
    private fun deliveryJourney() = rider.app.getOrCreateCurrentUserComponent()!!.also { user ->
        user.nordaVanActions().run {
            setOrigin(NordaVanUILocation(stop = stop("Gran Via 1", Point(40.4203, -3.7058))))
            setDestination(NordaVanUILocation(stop = stop("Calle de Alcala 42", Point(40.4199, -3.7019))))
            setEstimation(deliveryProduct(), 300, Date(), null, null, null, null, false, null, false)
        }
    }

    @Test
    fun aDeliveryOrderedFromTheHomeAsksForItsContactsAndTheOnesEnteredAreKeptAndHandedBack() {
        // The remote config default turns the contact step on, so ordering from the selector leads
        // to ContactInfoActivity.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("delivery_contact_info" to "true"))
        val home = deliverySelectorFromTheHome()
        // Waits until the selector holds exactly one row, named "Parcel".
        rider.waitUntil(30_000) { rows(home).map { it.findViewById<TextView>(R.id.vehicleTypeName)!!.text.toString() } == listOf("Parcel") }
        // The order button ignores taps in the first half second of the clock (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()

        // peekNextStartedActivity leaves the intent in place, so the later nextStartedActivity can
        // still take it.
        rider.waitUntil(30_000) { shadowOf(home).peekNextStartedActivity()?.component?.className == ContactInfoActivity::class.java.name }
        // Pauses the home as it would be when the started activity comes to the front.
        homeScreen!!.pause()
        // Building from the home's own intent gives the screen the extras the order button set.
        val contacts = Robolectric.buildActivity(ContactInfoActivity::class.java, shadowOf(home).nextStartedActivity).also { contactScreen = it }.setup()
        val screen = contacts.get()
        // The pick-up row is tapped by the origin's name or address, whatever the home flow
        // stored.
        val pickup = user.getNordaVanUI().value.origin!!.stop!!.nameOrAddress
        // awaitText returns the texts seen, and the destination set by the home flow must be among
        // them.
        assertTrue(screen.awaitText("Gran Via 28").contains("Gran Via 28"))

        // The pick-up is the rider's own: "I am the sender" fills in their name and phone.
        screen.tap(pickup)
        screen.awaitText("I am the sender")
        // The switch marks the rider as the sender, so no name or phone is typed for this stop.
        screen.findViewById<SwitchCompat>(R.id.isMeSwitch)!!.performClick()
        screen.tap("Save")

        screen.awaitText("Gran Via 28")
        screen.tap("Gran Via 28")
        screen.awaitText("I am the recipient")
        // The prefix of the rider's country, from the phone data, before the number is typed (in the form's own field: the sender's row behind it shows +34 already).
        rider.waitUntil(40_000) { screen.findViewById<FormPhoneNumberField>(R.id.phoneNumberField)!!.phonePrefixFormField.getText().toString() == "34" }
        // Each field is focused before setText, as typing would do.
        screen.findViewById<FormEditTextField>(R.id.nameField)!!.run { editText.requestFocus(); setText("Luis Gil") }
        screen.findViewById<FormPhoneNumberField>(R.id.phoneNumberField)!!.phoneNumberFormField.run { editText.requestFocus(); setText("600111222") }
        screen.tap("Save")

        // A saved contact shows as "name / +prefix number".
        assertTrue(screen.awaitText("Luis Gil / +34 600111222").contains("Luis Gil / +34 600111222"))
        val journey = user.getNordaVanUI().value
        // The sender's name comes from the signed-in user, through the switch.
        assertEquals(rider.user.name, journey.origin?.stop?.contact?.name)
        assertEquals(Contact(name = "Luis Gil", mobileCountryCode = "34", mobileNumber = "600111222"), journey.destination?.stop?.contact)

        screen.tap("Continue")
        rider.waitUntil { screen.isFinishing }
        // The result is read through the reader keyed by NordaVanView, the receiver of the
        // handed-back result.
        assertEquals(ContactInfoResult.Success, user.resultStateReader().consumeState<ContactInfoResult>(NordaVanView::class))
    }

    @Test
    fun aContactWithoutNameOrPhoneIsNotSaved() {
        // Here the destination is "Calle de Alcala 42", set directly instead of through the home.
        val user = deliveryJourney()
        val screen = rider.open(ContactInfoActivity::class.java)
        screen.awaitText("Calle de Alcala 42")
        screen.tap("Calle de Alcala 42")
        screen.awaitText("I am the recipient")

        // Saves with both fields empty.
        screen.tap("Save")

        // Waits for the phone error, then checks that both messages are among the texts shown.
        assertTrue(screen.awaitText("Enter a phone number").containsAll(listOf("Enter a name", "Enter a phone number")))
        // The rejected save leaves the stop's contact null.
        assertEquals(null, user.getNordaVanUI().value.destination?.stop?.contact)
    }

    @Test
    fun thePrefixSheetListsTheCountriesAndThePickedPrefixIsKept() {
        val user = deliveryJourney()
        val screen = rider.open(ContactInfoActivity::class.java)
        screen.awaitText("Calle de Alcala 42")
        screen.tap("Calle de Alcala 42")
        screen.awaitText("I am the recipient")
        // The default prefix must be present before the sheet is opened.
        screen.awaitText("34", 40_000)

        // The countries arrive once the sheet is resumed, after its list is set up.
        val phone = screen.findViewById<FormPhoneNumberField>(R.id.phoneNumberField)!!
        phone.phonePrefixFormField.performClick()
        // Queried afresh each time because the sheet is added asynchronously; null until exactly
        // one is present.
        fun sheet() = screen.supportFragmentManager.fragments.filterIsInstance<PhonePrefixSelectorDialog>().singleOrNull()
        // Rows exist only after the sheet's list is set up and the countries have arrived.
        rider.waitUntil { (sheet()?.view?.findViewById<RecyclerView>(R.id.countryList)?.childCount ?: 0) > 0 }
        // The dialog has its own window, so the tap looks in its decor view and not in the
        // activity's.
        sheet()!!.requireDialog().window!!.decorView.tap("Mexico (+52)")

        screen.findViewById<FormEditTextField>(R.id.nameField)!!.run { editText.requestFocus(); setText("Luis Gil") }
        phone.phoneNumberFormField.run { editText.requestFocus(); setText("5512345678") }
        screen.tap("Save")

        assertTrue(screen.awaitText("Luis Gil / +52 5512345678").contains("Luis Gil / +52 5512345678"))
        // The picked country's prefix replaces the default "34" on the stored contact.
        assertEquals("52", user.getNordaVanUI().value.destination?.stop?.contact?.mobileCountryCode)
    }

    /** The home's Delivery service, then the journey's setup to Gran Via 28 and its Continue: the vehicle selector. */
    private fun deliverySelectorFromTheHome() = rider.selectorFromContinue(compose, Robolectric.buildActivity(LormeRiaActivity::class.java).also { homeScreen = it }, card = true) {
        // runCatching turns a missing "Delivery" into false instead of a failure; on success the
        // lambda waits until the home's service id is "delivery" before reporting true.
        runCatching { it.tap("Delivery") }.isSuccess.also { if (it) rider.waitUntil(30_000) { user.getNordaVanUI().value.homeService?.id?.value == "delivery" } }
    }
}
