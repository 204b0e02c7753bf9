package start

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.journey.state3.QuaneVan
import app.rallelio.RalleLioReasonPresenter
import app.rallelio.RalleLioReasonSheet
import app.rallelio.RalleLioReasonUI
import app.state.ContactChannel
import booking.BookRequest
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.domain.state.ShowPanicButtonStateActionConfiguration
import com.cydaza.rider.domain.state.StateActions
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.StandIn
import journeytest.awaitText
import mibenix.booked.JourneyStartPresenter
import mibenix.booked.MibeNixBookedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import renveno.RenveNoFragment
import renveno.RenveNoPresenter
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import stubserver.AssetSharingHandlers
import testing.SignedInRider

/**
 * The home's booked-vehicle start sheet, safety kit and cancel reasons: each screen, shown on the
 * home as its journey sheets show it, finds its presenter in the home's component and does its job
 * against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeJourneyStartSheetsTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val user = rider.app.getOrCreateCurrentUserComponent()!!
    private val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())

    @After
    fun close() = rider.close()

    private fun dialogOf(home: LormeRiaActivity, tag: String): View {
        rider.waitUntil(30_000) { home.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return (home.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView
    }

    /** Clicks what shows the text in a dialog's window, once it shows. */
    private fun click(window: View, text: String) {
        rider.waitUntil(30_000) { StartApp.screenTexts(window).contains(text) }
        val found = ArrayList<View>().also { window.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        generateSequence(found.first { it.isShown }) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBookedSheetShowsTheBookedVehicle() {
        val asset = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.417, -3.703, 75)
            .also { rider.backend.assets.add(it) }
        user.cyveZoRepository().bookAsset(BookRequest(asset.id, null)).blockingAwait()
        val home = rider.open(LormeRiaActivity::class.java)

        assertEquals(JourneyStartPresenter::class.java, home.findPresenter(MibeNixBookedFragment::class.java).javaClass)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, MibeNixBookedFragment()).commitNow()

        assertTrue(home.awaitText("75% battery", 30_000).containsAll(listOf("Your vehicle is booked", "scooter", "75% battery")))
    }

    @Test
    fun theSafetyKitTextsTheEmergencyNumber() {
        val stored = standIn.journey("hired", "driver-1")
        val journey = QuaneVan(states.getState(stored.id).blockingFirst())
            .copy(actions = StateActions(ShowPanicButtonStateActionConfiguration("112", ContactChannel.SMS, null, null, false, null)))
        val home = rider.open(LormeRiaActivity::class.java)
        user.fallbackStateHolder().clearState(journey)

        assertEquals(RenveNoPresenter::class.java, home.findPresenter(RenveNoFragment::class.java).javaClass)
        RenveNoFragment.create().show(home.supportFragmentManager, RenveNoFragment::class.java.name)
        click(dialogOf(home, RenveNoFragment::class.java.name), "Contact emergency services")

        rider.waitUntil(30_000) { shadowOf(home).peekNextStartedActivity() != null }
        val sms = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sms.action)
        assertEquals("112", sms.getStringExtra("address"))
        rider.waitUntil(30_000) { rider.backend.analyticsEvents.any { it.first == "CALL_EMERGENCIES" && stored.id in it.second } }
    }

    @Test
    fun theCancelReasonsSheetSendsTheReasonPicked() {
        val stored = standIn.journey("rider cancel")
        val journey = QuaneVan(states.getState(stored.id).blockingFirst())
        val picked = mutableListOf<RalleLioReasonUI>()
        val home = rider.open(LormeRiaActivity::class.java)

        assertEquals(RalleLioReasonPresenter::class.java, home.findPresenter(RalleLioReasonSheet::class.java).javaClass)
        RalleLioReasonSheet.newInstance(journey, {}, { picked += it }, false)
            .show(home.supportFragmentManager, RalleLioReasonSheet::class.java.name)
        click(dialogOf(home, RalleLioReasonSheet::class.java.name), "My plans changed")

        rider.waitUntil(30_000) { picked.isNotEmpty() }
        assertEquals("My plans changed", states.getState(stored.id).blockingFirst().cancelReason)
    }
}
