package start

import android.os.Looper
import android.view.View
import app.hire.HireFragment
import app.searching.HirePresenter
import app.analytics.events.PredictionsFragment
import app.experiments.ExperimentKeys
import app.state.NotifyStateAction
import app.searching.SearchingFragment
import app.rallelio.RalleLioReasonSheet
import rallelio.RalleLioFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import experiments.ExperimentVariant
import journeytest.StandIn
import journeytest.awaitText
import journeytest.pickUp
import journeytest.tap
import com.solvovo.passenger.android.R
import dialogs2.DynamicBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubserver.JourneyRequestState.CounterOffer
import stubserver.JourneyStateHandlers
import testing.SignedInRider
import java.time.Duration

/**
 * The searching sheet on the home: SearchingFragment, hosted by the home, gets the
 * HirePresenter of the home's component and shows the search for a driver of the stand-in's
 * searching journey, which the home opens by itself; the sheet's cancel, once confirmed, cancels the journey on the
 * stand-in (PUT rider-cp/api/v2/journeys/{id}/rider_cancel), and once the rider gives a reason the home is back on its
 * predictions sheet. A driver's counter offer shows on the sheet's offers
 * panel; accepting it hires that driver on the stand-in (POST rider/api/v1/journey/counter_offer).
 * A journey booked for a guest names the guest on the sheet, at the latest once the sheet resumes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeSearchingSheetTest {

    private val standIn = StandIn()
    private val drivers = standIn.backend.drivers.toList()
    private val rider = SignedInRider(standIn)
    private var homeScreen: ActivityController<LormeRiaActivity>? = null

    @After
    fun close() {
        homeScreen?.pause()?.stop()?.destroy()
        rider.close()
        standIn.backend.journeyRequest.counterOffers.values.removeIf { standIn.backend.journeys[it.journeyId]?.userId == standIn.user.id }
        standIn.backend.drivers.addAll(drivers)
    }

    @Test
    fun theHomeOpensTheSearchingSheetOfASearchingJourney() {
        // No driver is free, so the journey keeps searching.
        standIn.backend.drivers.clear()
        val journey = standIn.journey("hire")
        rider.pickUp(journey.id)

        // The home opens the sheet its journey navigator picks for a searching journey: variant A of the searching
        // experiment, as the developers' experiments screen sets it.
        rider.app.appComponent.getSaveExperimentVariantLocallyUseCase().execute(ExperimentKeys.SEARCHING, ExperimentVariant.VARIANT_A)
        val home = rider.open(LormeRiaActivity::class.java)
        var sheet: SearchingFragment? = null
        rider.waitUntil(40_000) {
            sheet = home.supportFragmentManager.fragments.filterIsInstance<SearchingFragment>().firstOrNull()
            sheet != null
        }
        assertEquals(HirePresenter::class.java, sheet!!.presenter.javaClass)
        assertTrue(home.awaitText("We are looking for a driver near you", 40_000).any { "looking for a driver" in it })
    }

    @Test
    fun aGuestsJourneyShowsTheGuestsNameOnTheSheet() {
        standIn.backend.drivers.clear()
        val journey = standIn.journey("hire")
        val journeys = rider.pickUp(journey.id)
        val screen = Robolectric.buildActivity(LormeRiaActivity::class.java).also { homeScreen = it }
        val home = screen.setup().get()
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is SearchingFragment } }

        // As after ordering for a guest: the sheet is up before the server's state names the guest (the app's own state of
        // the new journey names none). The rider leaves the app and comes back: the resumed sheet names her. The
        // presenter takes the new state on its own thread, so she comes back until it has.
        JourneyStateHandlers.details[journey.id] = JourneyStateHandlers.Details(guestName = "Lucia")
        NotifyStateAction(journeys).execute()
        rider.waitUntil(40_000) { journeys.currentRhState()?.rider?.name == "Lucia" }
        rider.waitUntil(40_000) {
            screen.pause().resume()
            home.awaitText("Journey for Lucia", 1_000).contains("Journey for Lucia")
        }
    }

    @Test
    fun theRiderCancelsTheSearchingJourneyFromTheSheet() {
        standIn.backend.drivers.clear()
        val journey = standIn.journey("hire")
        val journeys = rider.pickUp(journey.id)
        rider.app.appComponent.getSaveExperimentVariantLocallyUseCase().execute(ExperimentKeys.SEARCHING, ExperimentVariant.VARIANT_A)
        // The cancel button's spinner asks for frames without end: frames come only as the test's waits move the clock.
        ShadowChoreographer.setPaused(true)
        val home = rider.open(LormeRiaActivity::class.java)
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is SearchingFragment } }
        val cancel = home.getString(R.string.hire_cancel_dialog_cancel_button)
        assertTrue(home.awaitText(cancel, 40_000).contains(cancel))

        // The sheet's cancel, then the confirmation's cancel button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap(cancel)
        var confirmation: View? = null
        rider.waitUntil(40_000) {
            // A layout pass, as the next frame makes: the dialog's list places its buttons.
            confirmation = (home.supportFragmentManager.findFragmentByTag(DynamicBottomSheetFragment::class.java.name) as DynamicBottomSheetFragment?)
                ?.dialog?.window?.decorView?.apply {
                    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                    layout(0, 0, measuredWidth, measuredHeight)
                }
            confirmation?.let { cancel in StartApp.screenTexts(it) } == true
        }
        confirmation!!.tap(cancel, settle = false)

        rider.waitUntil(40_000) { standIn.backend.journeys.getValue(journey.id).state == "rider cancel" }

        // The app refetches its states, as on the state push; the home leaves the searching sheet for the rider cancel
        // screen, which asks the rider why, with the stand-in's reasons.
        NotifyStateAction(journeys).execute()
        rider.waitUntil(40_000) {
            home.supportFragmentManager.fragments.let { f -> f.any { it is RalleLioFragment } && f.none { it is SearchingFragment } }
        }
        var reasons: View? = null
        rider.waitUntil(40_000) {
            reasons = (home.supportFragmentManager.findFragmentByTag(RalleLioReasonSheet::class.java.name) as RalleLioReasonSheet?)
                ?.dialog?.window?.decorView?.apply {
                    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                    layout(0, 0, measuredWidth, measuredHeight)
                }
            reasons?.let { "My plans changed" in StartApp.screenTexts(it) } == true
        }

        // The rider's reason reaches the stand-in, the journey is closed there, and the home is back on its sheet.
        reasons!!.tap("The driver was taking too long", settle = false)
        rider.waitUntil(40_000) { JourneyStateHandlers.details[journey.id]?.cancelReason == "The driver was taking too long" }
        rider.waitUntil(40_000) {
            home.supportFragmentManager.fragments.let { f -> f.any { it is PredictionsFragment } && f.none { it is RalleLioFragment } }
        }
    }

    @Test
    fun aJourneyWithTheExperimentUntouchedShowsTheSearchingSheetWhoseCancelCancelsIt() {
        // The searching experiment keeps its default: the home's sheet for the searching journey is HireFragment.
        standIn.backend.drivers.clear()
        val journey = standIn.journey("hire")
        rider.pickUp(journey.id)
        ShadowChoreographer.setPaused(true)
        val home = rider.open(LormeRiaActivity::class.java)
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is HireFragment } }
        val cancel = home.getString(R.string.hire_cancel_dialog_cancel_button)
        assertTrue(home.awaitText(cancel, 40_000).contains(cancel))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap(cancel)
        var confirmation: View? = null
        rider.waitUntil(40_000) {
            confirmation = (home.supportFragmentManager.findFragmentByTag(DynamicBottomSheetFragment::class.java.name) as DynamicBottomSheetFragment?)
                ?.dialog?.window?.decorView?.apply {
                    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                    layout(0, 0, measuredWidth, measuredHeight)
                }
            confirmation?.let { cancel in StartApp.screenTexts(it) } == true
        }
        confirmation!!.tap(cancel, settle = false)

        rider.waitUntil(40_000) { standIn.backend.journeys.getValue(journey.id).state == "rider cancel" }
        assertTrue(standIn.server.received.any { it.method == "PUT" && it.path.endsWith("journeys/${journey.id}/rider_cancel") })
    }

    @Test
    fun theRiderAcceptsADriversCounterOfferOnTheSheet() {
        standIn.backend.drivers.clear()
        val journey = standIn.journey("hire")
        standIn.backend.journeyRequest.counterOffers["${journey.id}-driver-7"] = CounterOffer("${journey.id}-driver-7", journey.id, "driver-7", "9.50 €")
        rider.pickUp(journey.id)
        rider.app.appComponent.getSaveExperimentVariantLocallyUseCase().execute(ExperimentKeys.SEARCHING, ExperimentVariant.VARIANT_A)
        rider.open(LormeRiaActivity::class.java)

        // The offers panel, laid out as a frame would lay it out, once it shows the driver's price.
        var panel: View? = null
        rider.waitUntil(40_000) {
            panel = ShadowDialog.getLatestDialog()?.window?.decorView?.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            panel?.let { "9.50 €" in StartApp.screenTexts(it) } == true
        }
        panel!!.tap("Accept", settle = false)

        rider.waitUntil(40_000) { standIn.backend.journeys.getValue(journey.id).state == "hired" }
        assertEquals("driver-7", standIn.backend.journeys.getValue(journey.id).driverId)
    }
}
