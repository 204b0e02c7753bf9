/*
 * Opens the home through a LormeRiaActivity controller and the shared selectorFromContinue helper
 * until the vehicle selector shows two priced rows. Each test then drives one checkout path
 * against the StandIn backend: ordering a chosen product, the CHECKOUT_V4 variant, a suggested
 * pickup, a hub's meeting points, the price-drop hint, the payment sheet and its credit switch, a
 * reserved date, and a mandatory journey label. Orders are verified on the server's last POST to
 * the journeys endpoint or on its stored journeys, and the waits poll with timeouts. The home
 * controller is kept in a field so close can tear it down before the rider is closed.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import android.os.Looper
import android.view.View
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.experiments.ExperimentFlags
import app.payment.mapping.SelectPaymentMethodFragment
import app.reservation.confirmation.ReservationConfirmationFragment
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.belberex.BelbeRexActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.zensaro.ZensaRoActivity
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.awaitText
import journeytest.rows
import journeytest.selectorFromContinue
import journeytest.tap
import domain.MeetingPoint
import domain.MeetingPointGroup
import experiments.ExperimentVariant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import payment.RiderApi
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import presentation.confirmpickup.ConfirmPickupFragment
import start.StandInRiderApplication
import stubserver.RefinementsHandlers
import testing.SignedInRider
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

/**
 * The checkout's vehicle selector, reached from the journey setup's Continue on the home: the
 * products the stand-in prices for the route are listed with their prices, the one tapped is
 * chosen and the order button requests the journey with it; a pickup still to confirm opens its sheet first, or the
 * meeting points of a hub. The panel's payment row opens the checkout's payment sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class VehicleSelectorScreenTest {

    /**
     * A Compose rule with no content of its own; it finds the Compose nodes of the activities the
     * tests launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    /**
     * Set by selectorFromContinue. close and the label test drive the home's lifecycle through it.
     */
    private var homeScreen: ActivityController<LormeRiaActivity>? = null

    @After
    fun close() {
        // The home is paused, stopped and destroyed before the rider is closed; the safe calls
        // skip this when no test built it.
        homeScreen?.pause()?.stop()?.destroy()
        rider.close()
    }

    private val user by lazy { rider.app.getOrCreateCurrentUserComponent()!! }

    @Test
    fun theProductsArePricedForTheRouteAndTheOneTappedIsRequested() {
        val home = selectorFromContinue()
        // Maps each row's name to its price text. associate keeps insertion order, so the keys
        // list also checks the row order.
        val prices = rows(home).associate { it.findViewById<TextView>(R.id.vehicleTypeName)!!.text.toString() to it.findViewById<TextView>(R.id.vehicleTypePrice)!!.text.toString() }
        assertEquals(listOf("Lite", "XL"), prices.keys.toList())
        assertEquals(true, prices.values.all { it.endsWith("€") })
        // The rows and the order button ignore taps in the first half second of the clock (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The row is found by its name, so the tap does not depend on its position.
        rows(home).single { it.findViewById<TextView>(R.id.vehicleTypeName)!!.text.toString() == "XL" }.performClick()
        // The selection is confirmed by product id xl reaching the NordaVan UI state before the
        // order button is pressed.
        rider.waitUntil(30_000) { user.getNordaVanUI().value.estimatedProduct?.id == "xl" }
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()

        rider.waitUntil(30_000) { standIn.backend.journeys.values.any { it.userId == standIn.user.id } }
        // last picks the latest journeys POST, whose body carries the chosen vehicle type id.
        val sent = standIn.server.received.last { it.method == "POST" && it.path.endsWith("rider-cp/api/v2/journeys") }.json()
        assertEquals("xl", sent.get("vehicle_type_id").asString)
    }

    @Test
    fun withTheCheckoutV4ExperimentOnTheCheckoutShowsThePricedProductsAndItsRequestIsSent() {
        // The variant is saved before the home is built, so the checkout opens with the experiment
        // already on.
        rider.app.appComponent.getSaveExperimentVariantLocallyUseCase().execute(ExperimentFlags.CHECKOUT_V4, ExperimentVariant.VARIANT_A)
        val home = selectorFromContinue()
        assertEquals(true, rows(home).all { it.findViewById<TextView>(R.id.vehicleTypePrice)!!.text.endsWith("€") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The request button is found by the text of the app's own string resource, so the lookup
        // follows the translation in use.
        home.tap(home.getString(R.string.request))

        rider.waitUntil(30_000) { standIn.server.received.any { it.method == "POST" && it.path.endsWith("rider-cp/api/v2/journeys") } }
    }

    @Test
    fun orderingWithASuggestedPickupOpensTheConfirmPickupSheet() {
        val home = selectorFromContinue()
        // A point different from the route's origin leaves a pickup to confirm, so ordering opens
        // ConfirmPickupFragment first.
        user.nordaVanActions().setPoint(Point(40.4199, -3.7019))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()

        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is ConfirmPickupFragment } }
    }

    @Test
    fun orderingFromAHubOpensItsMeetingPointsAndTheOneConfirmedIsThePickups() {
        val home = selectorFromContinue()
        // Two meeting points. The group's defaultName names the parking one, which is expected to
        // come back as the confirmed pickup.
        val gate = MeetingPoint("gate-a", "Gate A", Point(40.4912, -3.5935))
        val parking = MeetingPoint("parking-p1", "Parking P1", Point(40.4921, -3.5920))
        val origin = user.getNordaVanUI().value.origin!!
        // The current origin is copied with the meeting-point group attached and its other fields
        // kept.
        user.nordaVanActions().setOrigin(origin.copy(meetingPointInfo = MeetingPointGroup(defaultName = "parking-p1", title = "Terminal 4", meetingPoints = listOf(gate, parking))))
        user.nordaVanActions().setPoint(Point(40.4199, -3.7019))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()

        // findViewById can return null until the sheet is shown, hence the safe call inside the
        // wait.
        rider.waitUntil(30_000) { home.findViewById<Button>(R.id.confirm_button)?.isEnabled == true }
        home.findViewById<Button>(R.id.confirm_button)!!.performClick()
        rider.waitUntil(30_000) { user.getNordaVanUI().value.origin?.stop?.meetingPoint != null }
        // With no point picked in the sheet, the confirmed meeting point is the group's default,
        // parking-p1, not the first in the list.
        assertEquals(parking, user.getNordaVanUI().value.origin?.stop?.meetingPoint)
    }

    @Test
    fun thePriceWatcherHintTappedSetsThePriceDropAlertOfTheChosenProductsGroup() {
        val home = selectorFromContinue()
        val selector = home.supportFragmentManager.fragments.filterIsInstance<VehicleSelectorFragment>().single()
        // The subtitle becomes the hint text carrying a clickable span once the selector offers
        // the alert.
        rider.waitUntil(30_000) { selector.sliderState.value.subtitle?.contains("Let me know") == true }
        val hint = selector.sliderState.value.subtitle as Spanned
        // The hint's only ClickableSpan is invoked directly, as a tap on the link text would do.
        hint.getSpans(0, hint.length, ClickableSpan::class.java).single().onClick(selector.requireView())

        // The alert is stored under the product group of the current estimate.
        val group = user.getNordaVanUI().value.estimateState?.productGroupId!!
        rider.waitUntil(30_000) { rider.backend.priceDropAlerts[rider.user.id]?.contains(group) == true }
        // After the alert is set, the subtitle switches to the confirmation text.
        rider.waitUntil(30_000) { selector.sliderState.value.subtitle == "We will let you know if the price drops" }
    }

    @Test
    fun thePaymentRowOpensThePaymentSheetAndTheMethodTappedIsTheJourneys() {
        // RiderApi edits the StandIn wallet. addMethod returns the method, and PayPal's is kept so
        // its id can be compared later.
        val wallet = RiderApi(standIn)
        wallet.addMethod("spreedly", "Visa •••• 4242")
        val paypal = wallet.addMethod("paypal", "PayPal")
        // The rider's user as the app reads it from the stand-in, paying with the wallet's card.
        user.userRepository().observeUser().blockingFirst()
        val home = selectorFromContinue(card = false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The row shows the method the rider pays with.
        compose.onNodeWithTag("vs_payment_method", useUnmergedTree = true).assertTextEquals("Visa •••• 4242").performClick()

        rider.waitUntil(30_000) { compose.onAllNodesWithText("PayPal").fetchSemanticsNodes().isNotEmpty() }
        // The sheet lists the card too, besides the row.
        compose.onAllNodesWithText("Visa •••• 4242").assertCountEquals(2)
        compose.onNodeWithText("PayPal").performClick()
        // The sheet closes after the choice, and the wallet's default is then the PayPal method's
        // id.
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.none { it is SelectPaymentMethodFragment } }
        assertEquals(paypal.id, wallet.wallet.defaultId)
        compose.onNodeWithTag("vs_payment_method", useUnmergedTree = true).assertTextEquals("PayPal")
    }

    @Test
    fun theCreditSwitchOfThePaymentSheetTurnsTheRidersCreditOnAndOff() {
        // A rider with a card (a sheet with no method opens the payments flow instead) and 12.50 € of credit, switched off.
        val wallet = RiderApi(standIn).apply { addMethod("spreedly", "Visa •••• 4242") }.wallet.apply { creditCents = 1250; creditEnabled = false }
        selectorFromContinue()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithTag("vs_payment_method", useUnmergedTree = true).performClick()

        // The sheet's credit row: the balance and its switch, off as the rider left it.
        rider.waitUntil(30_000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("12.50 €").assertExists()
        // The sheet has one toggleable node, the credit switch; clicking it turns credit on in the
        // wallet.
        compose.onNode(isToggleable()).performClick()
        rider.waitUntil(30_000) { wallet.creditEnabled }

        // Opened again with credit on, the switch stays usable for a product that takes credit (the stand-in's Lite and XL).
        compose.onNodeWithContentDescription("Close").performClick()
        // Waits for the sheet to close, so the next click reopens it rather than landing on the
        // old one.
        rider.waitUntil(30_000) { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithTag("vs_payment_method", useUnmergedTree = true).performClick()
        // Reopened, the switch must show as on, reflecting the wallet's new setting.
        rider.waitUntil(30_000) { compose.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().isNotEmpty() }
        // With credit on and products that take credit, the switch stays enabled and can turn
        // credit off again.
        compose.onNode(isToggleable()).assertIsEnabled().performClick()
        rider.waitUntil(30_000) { !wallet.creditEnabled }
    }

    @Test
    fun theDayPickedFromTheReserveButtonIsTheReservedJourneysStartAndItsConfirmationShows() {
        val home = selectorFromContinue()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // performSemanticsAction runs the node's OnClick action directly.
        compose.onNode(hasClickAction() and hasText("Reserve")).performSemanticsAction(SemanticsActions.OnClick)

        rider.waitUntil(30_000) { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are 0-based, hence monthValue - 1: a day in March is set as month 2.
        val day = LocalDate.now().plusDays(2)
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the date is picked the selector loads again. Waiting for the scheduled date and
        // for two rows again means the order is placed with the reserved date.
        rider.waitUntil(30_000) { user.getNordaVanUI().value.scheduledDate != null && rows(home).size == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()

        rider.waitUntil(30_000) { standIn.backend.journeys.values.any { it.userId == standIn.user.id } }
        val sent = standIn.server.received.last { it.method == "POST" && it.path.endsWith("rider-cp/api/v2/journeys") }.json()
        assertEquals("reserved", sent.get("start_type").asString)
        // start_at is parsed with milliseconds and a numeric offset. Converting it to the system
        // zone must give back the picked day.
        val startAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(sent.get("start_at").asString)!!
        assertEquals(day, startAt.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is ReservationConfirmationFragment } }
        // The confirmation greets the rider by the StandIn user's name.
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Hi ${standIn.user.name},")).fetchSemanticsNodes().isNotEmpty() }

        // The journeys list dates the reservation with the start it was booked for.
        val journeys = rider.open(BelbeRexActivity::class.java).findViewById<RecyclerView>(R.id.belbeRexRecyclerView)!!
        // The journeys list is expected to format the start as a medium date and a short time in
        // the default locale, so the expected text is built the same way.
        val booked = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(startAt)
        // Reads each laid-out row's text2 line. mapNotNull skips rows without that view or without
        // text, and the lambda is re-run on every poll.
        val dates = { (0 until journeys.childCount).mapNotNull { journeys.getChildAt(it).findViewById<TextView>(android.R.id.text2)?.text?.toString() } }
        rider.waitUntil(30_000) { dates().isNotEmpty() }
        assertEquals(listOf(booked), dates())
    }

    @Test
    fun aLabelTheRidersJourneysAskForIsFilledInOnOrderingAndTheJourneyIsRequestedWithIt() {
        // One mandatory label is registered for the rider before the home opens.
        standIn.backend.journeyLabels[standIn.user.id] = listOf(RefinementsHandlers.JourneyLabel("cost-centre", "Cost centre", "Your team's code", mandatory = true))
        // ready also waits for the label action to reach the NordaVan UI state, so the order goes
        // through the labels screen.
        val home = selectorFromContinue { user.getNordaVanUI().value.journeyLabelAction != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()

        // The order starts ZensaRoActivity. peek leaves the intent queued for nextStartedActivity
        // below.
        rider.waitUntil(30_000) { shadowOf(home).peekNextStartedActivity()?.component?.className == ZensaRoActivity::class.java.name }
        // The home is paused while the labels screen is in front and resumed after that screen is
        // destroyed, as the system would do.
        homeScreen!!.pause()
        val labels = Robolectric.buildActivity(ZensaRoActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val screen = labels.get()
        screen.awaitText("Cost centre")
        // The typed code fills the mandatory label before Continue.
        screen.findViewById<EditText>(R.id.reason)!!.setText("MKT-042")
        screen.tap("Continue")
        screen.awaitText("Journey labels")
        screen.tap("Confirm")
        rider.waitUntil(30_000) { screen.isFinishing }
        labels.pause().stop().destroy()
        homeScreen!!.resume()

        rider.waitUntil(30_000) { standIn.backend.journeys.values.any { it.userId == standIn.user.id } }
        val sent = standIn.server.received.last { it.method == "POST" && it.path.endsWith("rider-cp/api/v2/journeys") }.json()
        // The request lists the label by its id, cost-centre.
        assertEquals(listOf("cost-centre"), sent.getAsJsonArray("labels").map { it.asString })
    }

    /** The home's vehicle selector reached from Continue, paying by card (unless not [card]: the stored user's own method), once its two priced rows show and [ready] holds. */
    private fun selectorFromContinue(card: Boolean = true, ready: () -> Boolean = { true }) =
        rider.selectorFromContinue(compose, Robolectric.buildActivity(LormeRiaActivity::class.java).also { homeScreen = it }, card = card)
            .also { home -> rider.waitUntil(60_000) { rows(home).size == 2 && ready() } }
}
