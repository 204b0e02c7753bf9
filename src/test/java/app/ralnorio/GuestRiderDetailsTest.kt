package app.ralnorio

import android.app.Activity
import android.view.View
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.PredictionsFragment
import app.guests.GuestRidersUseCase
import app.journey.guestriders.RiderSelectorBottomSheetFragment
import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import com.cydaza.rider.presentation.ralnorio.RalnoRioDetailsActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import dravatec.DravaTecFragment
import dravatec.DravaTecViewModel
import journeytest.locatedAt
import journeytest.online
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider

/**
 * Booking for someone else from the journey setup: the rider selector's "Add a rider" opens the guest's details
 * (RalnoRioDetailsActivity), where the rider enters a name and a Spanish number (the stand-in's default prefix);
 * confirming keeps the guest, and back on the setup the selector offers the guest, whom the rider picks for the journey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class GuestRiderDetailsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun aGuestAddedFromTheRiderSelectorIsPickedForTheJourney() {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        rider.locatedAt(40.4168, -3.7038, 20f)
        rider.online()
        val home = rider.open(LormeRiaActivity::class.java)
        fun sheet() = home.supportFragmentManager.fragments.filterIsInstance<PredictionsFragment>().singleOrNull { it.isResumed }?.view
        rider.waitUntil(30_000) { sheet()?.findViewById<View>(R.id.searchBox) != null }
        sheet()!!.findViewById<View>(R.id.searchBox)!!.performClick()
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is DravaTecFragment && it.isResumed } }
        val setup = home.supportFragmentManager.fragments.filterIsInstance<DravaTecFragment>().single()
        // The setup's rider chip, shown while its guest flow is on, asks for the selector.
        ViewModelProvider(setup)[DravaTecViewModel::class.java].onRiderClick()
        fun selector() = home.supportFragmentManager.fragments.filterIsInstance<RiderSelectorBottomSheetFragment>().lastOrNull { it.isResumed }
        rider.waitUntil(30_000) { selector()?.view != null && StartApp.screenTexts(selector()!!.requireDialog().window!!.decorView).contains("Me") }
        selector()!!.requireDialog().window!!.decorView.tap("Add a rider")

        val details = rider.follow(home, RalnoRioDetailsActivity::class.java)
        rider.waitUntil(30_000) { StartApp.screenTexts(details.window.decorView).contains("+34") }
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("gdr_name_input_field"))).performTextInput("Ana")
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("gdr_phone_view"))).performTextInput("612345678")
        compose.onNodeWithText("Confirm rider").performClick()
        rider.waitUntil(30_000) { details.isFinishing }
        val guest = NordaVanRalnoRio(prefix = "34", phoneNumber = "612345678", name = "Ana")
        assertEquals(listOf(guest), (user.ralnoRioLoaderSource() as GuestRidersUseCase)().blockingFirst())

        // Back on the setup (the details give no result), the selector shows again with the guest.
        shadowOf(home).receiveResult(details.intent, Activity.RESULT_CANCELED, null)
        rider.waitUntil(30_000) { selector()?.view != null && StartApp.screenTexts(selector()!!.requireDialog().window!!.decorView).contains("Ana") }
        selector()!!.requireDialog().window!!.decorView.tap("Ana")

        rider.waitUntil(30_000) { user.getNordaVanUI().value.ralnoRio != null }
        assertEquals(guest, user.getNordaVanUI().value.ralnoRio)
    }
}
