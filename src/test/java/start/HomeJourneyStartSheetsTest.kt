package start

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.journey.state3.QuaneVan
import app.rallelio.RalleLioReasonPresenter
import app.rallelio.RalleLioReasonSheet
import app.rallelio.RalleLioReasonUI
import booking.BookRequest
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.StandIn
import journeyui.Journey2
import mibenix.booked.MibeNixBookedView
import presentation.base.TtlState
import java.lang.reflect.Proxy
import java.util.Collections
import mibenix.booked.JourneyStartPresenter
import mibenix.booked.MibeNixBookedFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The home's booked-vehicle start sheet, safety kit and cancel reasons: each finds its presenter in
 * the home's component (DaggerLormeRiaActivityComponent) and does its job against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeJourneyStartSheetsTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    /**
     * The !! throws at construction if there is no current user component, so the rider must
     * already be signed in when the class is built.
     */
    private val user = rider.app.getOrCreateCurrentUserComponent()!!
    private val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())

    @After
    fun close() = rider.close()

    private fun dialogOf(home: LormeRiaActivity, tag: String): View {
        // show only commits a fragment transaction, so the dialog's window is read only once the
        // fragment has a view.
        rider.waitUntil(30_000) { home.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return (home.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog().window!!.decorView
    }

    /** Clicks what shows the text in a dialog's window, once it shows. */
    private fun click(window: View, text: String) {
        // Waits for the text to appear, then takes the first shown view that carries it. It walks
        // up the parents to the first clickable one, since the text may sit on a label inside a
        // clickable row. If no ancestor is clickable, first throws NoSuchElementException.
        rider.waitUntil(30_000) { StartApp.screenTexts(window).contains(text) }
        val found = ArrayList<View>().also { window.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        generateSequence(found.first { it.isShown }) { it.parent as? View }.first { it.isClickable }.performClick()
        // Runs the pending main-looper tasks so the click's effects land before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBookedSheetsPresenterShowsTheBookedVehicle() {
        val asset = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.417, -3.703, 75)
            .also { rider.backend.assets.add(it) }
        val home = rider.open(LormeRiaActivity::class.java)
        // Books the asset before the presenter starts, so the presenter has a booked journey to
        // show.
        user.cyveZoRepository().bookAsset(BookRequest(asset.id, null)).blockingAwait()
        // The list is synchronized because the proxy writes to it while the wait below reads it.
        val shown = Collections.synchronizedList(mutableListOf<String>())
        // The proxy records the asset id of each journey passed to showJourney, answers getState
        // with an empty state and returns null for every other call.
        val sheet = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MibeNixBookedView::class.java)) { _, method, args ->
            if (method.name == "showJourney") shown += (args[0] as Journey2).asset.id
            if (method.name == "getState") TtlState.EmptyState() else null
        } as MibeNixBookedView

        val presenter = home.findPresenter(MibeNixBookedFragment::class.java) as JourneyStartPresenter
        presenter.setView(sheet)
        // The view is attached before onStart, so the presenter starts with somewhere to show the
        // journey.
        presenter.onStart()

        rider.waitUntil(30_000) { shown.isNotEmpty() }
        assertEquals(asset.id, shown.first())
        presenter.onDestroy()
    }

    @Test
    fun theSafetyKitSharesTheLocationWithTheAuthorities() {
        val home = rider.open(LormeRiaActivity::class.java)

        assertEquals(RenveNoPresenter::class.java, home.findPresenter(RenveNoFragment::class.java).javaClass)
        val sheet = RenveNoFragment.create().also { it.show(home.supportFragmentManager, RenveNoFragment::class.java.name) }
        val window = dialogOf(home, RenveNoFragment::class.java.name)
        rider.waitUntil(30_000) { StartApp.screenTexts(window).contains("Safety kit") }
        sheet.presenter.onConnectAuthoritiesConfirmed() // the authorities dialog's confirmation

        rider.waitUntil(30_000) { rider.backend.analyticsEvents.any { it.first == "SHARE_LOCATION" } }
    }

    @Test
    fun theCancelReasonsSheetSendsTheReasonPicked() {
        val stored = standIn.journey("rider cancel")
        // The stored journey's state is fetched through the states repository and wrapped to give
        // the sheet its journey.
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
