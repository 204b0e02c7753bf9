package contactinfo

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.PredictionsFragment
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
import com.cydaza.rider.domain.user.UserPaymentMethod
import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelectorFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solvovo.passenger.android.R
import dravatec.DravaTecFragment
import journeytest.awaitText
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
import stubserver.PlacesHandlers.Place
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

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    private var homeScreen: ActivityController<LormeRiaActivity>? = null
    private var contactScreen: ActivityController<ContactInfoActivity>? = null

    private val user by lazy { rider.app.getOrCreateCurrentUserComponent()!! }

    @After
    fun signOut() {
        contactScreen?.pause()?.stop()?.destroy()
        homeScreen?.pause()?.stop()?.destroy()
        rider.close()
    }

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
    fun aDeliveryOrderedFromTheHomeAsksForItsContactsAndTheOnesEnteredAreKeptAndHandedBack() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("delivery_contact_info" to "true"))
        val home = deliverySelectorFromTheHome()
        rider.waitUntil(30_000) { rows(home) == listOf("Parcel") }
        // The order button ignores taps in the first half second of the clock (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()

        rider.waitUntil(30_000) { shadowOf(home).peekNextStartedActivity()?.component?.className == ContactInfoActivity::class.java.name }
        homeScreen!!.pause()
        val contacts = Robolectric.buildActivity(ContactInfoActivity::class.java, shadowOf(home).nextStartedActivity).also { contactScreen = it }.setup()
        val screen = contacts.get()
        val pickup = user.getNordaVanUI().value.origin!!.stop!!.nameOrAddress
        assertTrue(screen.awaitText("Gran Via 28").contains("Gran Via 28"))

        // The pick-up is the rider's own: "I am the sender" fills in their name and phone.
        screen.tap(pickup)
        screen.awaitText("I am the sender")
        screen.findViewById<SwitchCompat>(R.id.isMeSwitch)!!.performClick()
        screen.tap("Save")

        screen.awaitText("Gran Via 28")
        screen.tap("Gran Via 28")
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

    /** The home's Delivery service, then the journey's setup to Gran Via 28 and its Continue: the vehicle selector. */
    private fun deliverySelectorFromTheHome(): LormeRiaActivity {
        rider.backend.places += Place(rider.backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
        val locationManager = rider.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(rider.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.4168; longitude = -3.7038; accuracy = 20f; time = System.currentTimeMillis()
        })
        user.userRepository().run { saveUser(getUser()!!.copy(currentPaymentMethodId = "card-1", userPaymentMethod = UserPaymentMethod("card-1", "card", "valid"))) }
        val home = Robolectric.buildActivity(LormeRiaActivity::class.java).also { homeScreen = it }.setup().get()
        val predictions = PredictionsFragment()
        home.showFragment(predictions, true, true)
        rider.waitUntil(30_000) { predictions.view?.findViewById<View>(R.id.searchBox) != null && runCatching { predictions.requireView().tap("Delivery") }.isSuccess }
        rider.waitUntil(30_000) { user.getNordaVanUI().value.homeService?.id?.value == "delivery" }
        predictions.requireView().findViewById<View>(R.id.searchBox)!!.performClick()
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is DravaTecFragment && it.isResumed } }
        rider.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("gran via")
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Gran Via 28").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Gran Via 28", useUnmergedTree = true)[0].performClick()
        compose.onNodeWithTag("sj_continue_button", useUnmergedTree = true).performClick()
        return home
    }

    /** The names of the priced products the selector lists. */
    private fun rows(home: LormeRiaActivity): List<String> {
        val list = home.supportFragmentManager.fragments.filterIsInstance<VehicleSelectorFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.vehicleTypeCollapsed) ?: return emptyList()
        return (0 until list.childCount).map(list::getChildAt).filter { it.findViewById<TextView>(R.id.vehicleTypePrice)?.text?.isNotEmpty() == true }
            .map { it.findViewById<TextView>(R.id.vehicleTypeName)!!.text.toString() }
    }
}
