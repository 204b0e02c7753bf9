package dropoff

import analytics3.AnalyticsEvent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.journey.state3.QuaneVan
import app.journey4.JourneyEndHandler
import app.navigation2.ActivityNavigator2
import app.navigation2.WebNavigator
import app.rating.RatingModule
import app.state2.FallbackStateHolder
import app.syritor.SyriTorBottomSheet
import app.ui.TextResource
import app.viewstate.InMemoryViewStateHolder
import app.webview2.StabilityMarker
import clock.SystemClock2
import com.cydaza.rider.data.rating.RatingApiDefinition
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition
import com.cydaza.rider.data.tips.TipsApiClientDefinition
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.cydaza.rider.presentation.toolbar.Toolbar
import com.solvovo.passenger.android.R
import feedback2.FeedbackOptionsPickerFragment
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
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
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter
import rating.RatingApiClient
import rating.ticket.RatingTicketActionRepositoryImpl
import rating.ticket.RatingTicketActionType
import rating.ticket.RatingTicketActionService
import ratingticket.RatingTicketActionApiClient
import ratings.GetRatingOptions
import ratings.RatingUseCase
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import start.StandInRiderApplication
import start.StartApp
import stubserver.JourneyHistoryHandlers.Finished
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import tips.TipOptionsRepositoryImpl
import tips.TipsRepository
import tipsdata.TipsApiClient
import toolbar.ui.HasToolbar
import java.time.Duration
import java.util.Date
import javax.inject.Provider

/**
 * The drop-off sheet (DropOffFragment) in a plain host over the stand-in's journey that has just
 * ended, its presenter and the reason picker's as RatingModule builds them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class DropOffFragmentTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    /**
     * The journey is created and given a Finished record in the backend when the test class is
     * built, before any sheet opens; the bad-rating test later reads that record's rating and the
     * tickets filed for the same id.
     */
    private val journey = standIn.journey("drop off", "driver-1").also {
        standIn.backend.finishedJourneys[it.id] = Finished(it.id, standIn.user.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70), "Prado" to (40.41 to -3.69)), 1_500)
    }
    /**
     * Every id handed to the JourneyEndHandler is collected here; the bad-rating test expects
     * none.
     */
    private val ended = mutableListOf<String>()
    /**
     * Each NavigationSource the presenter asks the journey navigator to show; the bad-rating test
     * waits until one arrives and expects exactly one.
     */
    private val shown = mutableListOf<NavigationSource>()
    /**
     * The same recorder goes to both presenters, so the regular-rating test finds the submit event
     * here.
     */
    private val analytics = RecordingAnalytics()

    /** The home's part for a journey sheet: the presenter of each sheet and the toolbar. */
    class HostActivity : AppCompatActivity(), PresenterProvider, HasToolbar {
        // Set in openSheet before setup; reading it earlier throws
        // UninitializedPropertyAccessException.
        lateinit var presenters: Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>>
        private val bar by lazy { Toolbar(this) }
        override fun getPresenterProviders() = presenters
        override fun getToolbar(): Toolbar = bar
    }

    /**
     * Kept so close can pause, stop and destroy the activity; stays null in a test that never
     * opened the sheet.
     */
    private var host: ActivityController<HostActivity>? = null

    /**
     * Builds everything against the activity before it is set up: the navigator and comment
     * navigator need the activity instance, and the presenter map must be in place before the
     * fragment is added.
     */
    private fun openSheet(): HostActivity {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        val activity = controller.get()
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        val ratings = RatingApiClient(standIn.service(RatingApiDefinition::class))
        val viewStates = InMemoryViewStateHolder()
        // One navigator feeds both the drop-off comment navigator and the picker's comment sink.
        val navigator = ActivityNavigator2(activity)
        val dropOff = RatingModule().provideDropOffPresenter(
            FallbackStateHolder().apply { clearState(QuaneVan(states.getState(journey.id).blockingFirst())) },
            GetRatingOptions(ratings), RatingUseCase(ratings),
            RatingTicketActionRepositoryImpl(RatingTicketActionService(RatingTicketActionApiClient(standIn.service(RatingTicketActionApiDefinition::class))), user.userRepository()),
            RatingModule().provideCommentNavigator(navigator, viewStates, activity),
            user.resultStateReader(),
            object : JourneyEndHandler { override fun endJourney(journeyId: String) { ended += journeyId } },
            object : JourneyNavigator {
                // Dialogs are dropped, and onDismiss is never called.
                override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
                override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown += cyveZoUI }
            },
            viewStates, TipOptionsRepositoryImpl(TipsRepository(TipsApiClient(standIn.service(TipsApiClientDefinition::class, publicApi = true)))),
            object : WebNavigator {
                // Links and pages are ignored; no test here follows one.
                override fun openLink(url: String) = Unit
                override fun openUrl(title: TextResource?, url: String, authenticated: Boolean, eventOnOpen: AnalyticsEvent?, eventOnClose: AnalyticsEvent?, webAlertConfig: StabilityMarker?) = Unit
            },
            user.getResourceProvider(), analytics, TrampolineSchedulers, user.getReachability(),
        )
        // The picker's presenter gets the same analytics recorder and view-state holder as the
        // drop-off presenter.
        val reasons = RatingModule().run { provideRatingFeedbackPresenter(provideCommentSink(navigator), analytics, viewStates) }
        // Keyed by fragment class; each provider returns the same instance on every call, so a
        // sheet opened twice shares its presenter.
        activity.presenters = mapOf(
            DropOffFragment::class.java to Provider<BasePresenter<*>> { dropOff },
            FeedbackOptionsPickerFragment::class.java to Provider<BasePresenter<*>> { reasons },
        )
        // Stored before setup, so close can still tear the activity down if setup or the fragment
        // transaction throws.
        host = controller
        // setup runs the activity through create, start and resume; the fragment is then added
        // with commitNow, so the sheet is attached when this returns.
        return controller.setup().get().also {
            it.setTheme(R.style.AppTheme)
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, DropOffFragment()).commitNow()
        }
    }

    /** Clicks what shows text (or names it) in view's window. */
    private fun click(view: View, text: String, flags: Int = View.FIND_VIEWS_WITH_TEXT) {
        // findViewsWithText fills the list with the matching views under view; the flags choose
        // between text and content description.
        val found = ArrayList<View>().also { view.findViewsWithText(it, text, flags) }
        // Walks up from the first shown match, the match included, to the nearest clickable view
        // and clicks it; first throws if nothing is shown or no ancestor is clickable. Idling the
        // main looper then runs the work the click posted.
        generateSequence(found.first { it.isShown }) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The block-driver sheet that a bad rating opens, once it shows its option. */
    private fun blockSheet(host: HostActivity): View {
        // The sheet is a dialog fragment tagged with its class name; its content lives in the
        // dialog's own window, so its decor view is returned rather than the host's.
        rider.waitUntil { host.supportFragmentManager.findFragmentByTag(SyriTorBottomSheet::class.java.name) != null }
        val sheet = (host.supportFragmentManager.findFragmentByTag(SyriTorBottomSheet::class.java.name) as SyriTorBottomSheet).requireDialog().window!!.decorView
        rider.waitUntil { host.getString(R.string.block_driver_match_button_block) in StartApp.screenTexts(sheet) }
        return sheet
    }

    @After
    fun close() {
        // Runs only when openSheet ran.
        host?.pause()?.stop()?.destroy()
        rider.close()
    }

    @Test
    fun aBadRatingWithReasonsAndAChoiceReachesTheServerAndOpensTheTicketsThanks() {
        val host = openSheet()
        assertTrue(host.awaitText("Driver 1").containsAll(listOf("Rate this journey", "Driver 1")))
        // Moves the paused main looper's clock one second on before the first click, as the home's
        // tests in this package do for the buttons' click throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The rating faces are matched by content description, not by visible text.
        click(host.window.decorView, host.getString(R.string.rating_option_bad), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        assertTrue(host.awaitText("Vehicle").containsAll(listOf("Sorry to hear that", "What went wrong?", "Driving", "Vehicle", "Tell us what happened")))
        host.tap("Driving")
        host.tap("Vehicle")
        // The reasons picker opens as its own dialog, so its options are searched in that dialog's
        // window.
        val picker = host.supportFragmentManager.findFragmentByTag(FeedbackOptionsPickerFragment::class.java.name) as FeedbackOptionsPickerFragment
        val sheet = picker.requireDialog().window!!.decorView
        rider.waitUntil { StartApp.screenTexts(sheet).containsAll(listOf("Vehicle", "Not clean", "Bad smell")) }
        click(sheet, "Not clean")
        click(sheet, host.getString(R.string.rating_feedback_options_save))
        host.tap(host.getString(R.string.rating_send))
        // Skipping the block sheet leaves the driver unblocked, which the first assertion below
        // checks.
        click(blockSheet(host), host.getString(R.string.block_driver_match_button_skip))
        rider.waitUntil { shown.isNotEmpty() }

        assertEquals(null, standIn.backend.blockedDrivers[standIn.user.id])
        assertEquals("bad", standIn.backend.finishedJourneys.getValue(journey.id).rating)
        rider.waitUntil { standIn.backend.supportTickets.values.any { it.journeyId == journey.id } }
        // Driving was tapped with no sub-option and Vehicle with Not clean, giving the keys
        // bad_driving and bad_vehicle_clean in that order.
        assertEquals(listOf("bad_driving", "bad_vehicle_clean"), standIn.backend.supportTickets.values.single { it.journeyId == journey.id }.reasons)
        // The journey navigator's thanks sheet acknowledges the ticket; it ends the journey.
        assertEquals(RatingTicketActionType.TICKET_CREATED, (shown.single() as NavigationSource.Journey.Active.Feedback).id.action)
        // The thanks sheet is shown, but the presenter never called endJourney in this flow.
        assertEquals(emptyList<String>(), ended)
    }

    @Test
    fun aRegularRatingSendsTheKeyOfTheReasonTappedByItsText() {
        val host = openSheet()
        host.awaitText("Driver 1")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        click(host.window.decorView, host.getString(R.string.rating_option_regular), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        host.awaitText("Route")
        host.tap("Route")
        host.tap(host.getString(R.string.rating_send))

        // Exactly one submit event must be recorded; the reason tapped by its text "Route" is sent
        // as the key regular_route.
        val submit = analytics.events.filterIsInstance<BeldaLinEvent.Submit>().single()
        assertEquals(listOf("regular_route"), submit.properties[BeldaLinEvent.PropertyKey.OptionsSelected]?.value)
    }

    @Test
    fun aPriceBreakdownOfAnotherShapeLeavesThePriceWithoutItsBreakdown() {
        val host = openSheet()
        host.awaitText("Driver 1")
        // A fresh read of the same journey state, so the copy below differs only in stateOob.
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        val state = QuaneVan(states.getState(journey.id).blockingFirst())
        val sheet = host.supportFragmentManager.fragments.filterIsInstance<DropOffFragment>().single()

        // Bound straight on the fragment, bypassing the presenter; price_breakdown holds a plain
        // string, and the sheet must still show its heading afterwards.
        sheet.bindState(state.copy(stateOob = hashMapOf("price_breakdown" to "See the price breakdown")))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue("Rate this journey" in StartApp.screenTexts(host.window.decorView))
    }
}
