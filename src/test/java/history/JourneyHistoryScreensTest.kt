package history

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.journey.ui.ReceiptErrorDialog
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.addcomment.AddCommentActivity
import com.cydaza.rider.presentation.addcomment.AddCommentResult
import com.cydaza.rider.presentation.addcomment.AddCommentView
import com.cydaza.rider.presentation.belberex.BelbeRexActivity
import com.cydaza.rider.presentation.belberex.detail.map.JourneyMapActivity
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixDetailActivity
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationJourneyDetailActivity
import com.cydaza.rider.presentation.consumption.MyConsumptionActivity
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.refetchJourneys
import com.cydaza.rider.data.rating.RatingApiDefinition
import com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition
import dropoff.RatingLevel
import rating.RatingApiClient
import rating.RatingNavigator
import rating.RatingPresenter
import rating.RatingView
import rating.state.RatingViewModel
import rating.ticket.RatingTicketAction
import rating.ticket.RatingTicketActionRepositoryImpl
import rating.ticket.RatingTicketActionService
import rating.ticket.RatingTicketActionType
import ratings.GetRatingOptions
import ratings.RatingUseCase
import ratingticket.RatingTicketActionApiClient
import testing.TrampolineSchedulers
import testing.find
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import start.MapViewStandIn
import start.StandInRiderApplication
import stubserver.ConsumptionHandlers.Label
import stubserver.JourneyHistoryHandlers.Finished
import java.time.Duration
import java.util.Date

/** The journey history screens as the app opens them for a signed-in rider: the list, a past journey's detail, its receipt, its map and the expenses by label, the comment of a rating and the rating sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class JourneyHistoryScreensTest {

    /**
     * An empty compose rule starts no activity of its own; it only reaches the Compose content of
     * the screens that open builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<StandInRiderApplication>()
    /**
     * Signing in happens as the field is created, so every screen opened later finds a current
     * user.
     */
    private val rider = StandIn().also { it.signIn(app) }
    private val server = rider.server

    private fun finished(day: Int, from: String, to: String) =
        Finished(rider.backend.newId(), rider.user.id, "Ana", Date(day * 86_400_000L), Date(day * 86_400_000L + 900_000),
            listOf(from to (40.41 to -3.70), to to (40.45 to -3.69)), 1250)
            .also { rider.backend.finishedJourneys[it.id] = it }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Opens a screen as the app starts it; it closes after the test (a focused field's cursor would keep Compose busy). */
    private fun <T : android.app.Activity> open(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).also { opened += it }.setup().get()

    /** The screens close and the rider's graph is released, so nothing of this rider keeps running into later tests. */
    @After
    fun closeScreens() {
        // Closes the newest screen first. runCatching keeps one failing close from stopping the
        // rest.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Releases the signed-in rider's graph so its work does not leak into later tests.
        RiderApplication.clearUsers(app)
    }

    /**
     * Polls for up to 30 s. Each round idles the main looper for 20 ms and sleeps 20 ms of real
     * time so background threads can progress. It returns silently on timeout, leaving the
     * following asserts to decide.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // One more idle runs whatever the last change posted to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Reads the text1 view of each child currently laid out; children without one are skipped.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(android.R.id.text1)?.text?.toString() }

    /** The journeys list (the menu's and the /journeys/previous link's screen) with the rider's past journeys. */
    private fun openList(): BelbeRexActivity {
        val list = open(BelbeRexActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.belbeRexRecyclerView)!!
        // The list loads asynchronously, so the test waits until at least one row shows text.
        waitFor { rows(rows).isNotEmpty() }
        return list
    }

    /** Taps a past journey in the list and opens the screen the list started. */
    private fun openDetail(destination: String): ElraLixDetailActivity {
        val list = openList()
        val rows = list.findViewById<RecyclerView>(R.id.belbeRexRecyclerView)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(android.R.id.text1)?.text?.toString() == destination }.performClick()
        // The tap only records an intent; reopening that same intent builds the detail as the app
        // would.
        val started = shadowOf(list).nextStartedActivity
        assertEquals(ElraLixDetailActivity::class.java.name, started.component?.className)
        return open(ElraLixDetailActivity::class.java, started)
    }

    @Test
    fun theListShowsTheRidersPastJourneysNewestFirst() {
        finished(19000, "Sol", "Atocha")
        finished(19002, "Retiro", "Prado")

        val list = openList()

        // Day 19002 is newer than 19000, so Prado comes before Atocha.
        assertEquals(listOf("Prado", "Atocha"), rows(list.findViewById(R.id.belbeRexRecyclerView)!!))
    }

    @Test
    fun aPastJourneyOpensItsDetailWithItsStops() {
        finished(19010, "Goya", "Colon")

        openDetail("Colon")

        // The detail fills its stops asynchronously, so the test waits for the origin before
        // checking the destination.
        compose.waitUntil(30_000) { shown("Goya") }

        assertTrue(shown("Colon"))
    }

    @Test
    fun downloadingTheReceiptAsksTheServerForItAndHandsItToTheDownloads() {
        val journey = finished(19020, "Goya", "Colon")
        openDetail("Colon")
        val receipt = app.getString(R.string.previous_journeys_download_receipt)
        compose.waitUntil(30_000) { shown(receipt) }

        compose.onNodeWithText(receipt).performClick()
        // The Robolectric shadow of DownloadManager counts the requests the receipt download
        // enqueues.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        waitFor { downloads.requestCount > 0 }

        // Exactly one download_sale request is sent for this journey, and exactly one download is
        // handed over.
        assertEquals(1, server.received.count { it.path.endsWith("journey/${journey.id}/download_sale") })
        assertEquals(1, downloads.requestCount)
    }

    @Test
    fun aReceiptTheServerRefusesShowsTheReceiptErrorUntilItsOk() {
        val journey = finished(19025, "Goya", "Colon")
        val detail = openDetail("Colon")
        val receipt = app.getString(R.string.previous_journeys_download_receipt)
        compose.waitUntil(30_000) { shown(receipt) }
        // The receipt is made unavailable only after the detail has shown it, so only the download
        // request itself sees the refusal.
        rider.backend.finishedJourneys[journey.id] = journey.copy(receiptAvailable = false)

        compose.onNodeWithText(receipt).performClick()
        // The error sheet is a fragment tagged with its class name; the test waits until its view
        // exists.
        waitFor { detail.supportFragmentManager.findFragmentByTag(ReceiptErrorDialog::class.java.name)?.view != null }
        val sheet = detail.supportFragmentManager.findFragmentByTag(ReceiptErrorDialog::class.java.name)!!.requireView()
        assertEquals(app.getString(R.string.previous_journeys_download_receipt_error_title), sheet.findViewById<TextView>(R.id.dynamicBottomSheetTitle)!!.text.toString())
        val ok = sheet.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The sheet's action rows appear asynchronously; the first row is the one that dismisses
        // it.
        waitFor { ok.childCount > 0 }
        ok.getChildAt(0).performClick()
        // Dismissal removes the fragment, so its tag no longer resolves.
        waitFor { detail.supportFragmentManager.findFragmentByTag(ReceiptErrorDialog::class.java.name) == null }

        assertEquals(null, detail.supportFragmentManager.findFragmentByTag(ReceiptErrorDialog::class.java.name))
    }

    @Test
    fun theMapOfAPastJourneyAsksTheRouteThroughItsStops() {
        finished(19030, "Goya", "Colon")
        val detail = openDetail("Colon")
        val showMap = app.getString(R.string.previous_journeys_show_map)
        compose.waitUntil(30_000) { shown(showMap) }

        compose.onNodeWithText(showMap).performClick()
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(JourneyMapActivity::class.java.name, started.component?.className)
        // Routes requested before the map opens are counted first, so only the map's own request
        // is measured.
        val routesBefore = server.received.count { it.path.endsWith("api/v1/route") }
        open(JourneyMapActivity::class.java, started)
        waitFor { server.received.count { it.path.endsWith("api/v1/route") } > routesBefore }

        // Opening the map asks for the route exactly once.
        assertEquals(routesBefore + 1, server.received.count { it.path.endsWith("api/v1/route") })
    }

    @Test
    fun theMapOfAPastJourneyStaysWhereTheRiderMovedItWhenTheScreenComesBack() {
        finished(19035, "Goya", "Colon")
        val detail = openDetail("Colon")
        val showMap = app.getString(R.string.previous_journeys_show_map)
        compose.waitUntil(30_000) { shown(showMap) }
        compose.onNodeWithText(showMap).performClick()
        val routesBefore = server.received.count { it.path.endsWith("api/v1/route") }
        val screen = open(JourneyMapActivity::class.java, shadowOf(detail).nextStartedActivity)
        waitFor { server.received.count { it.path.endsWith("api/v1/route") } > routesBefore }
        val map = Shadow.extract<MapViewStandIn>(screen.window.decorView.find(MapView::class.java)!!)
        map.loadMap()
        // Moves the camera away from the journey, as a rider dragging the map would.
        map.camera = CameraPosition.fromLatLngZoom(LatLng(48.85, 2.35), 15f)

        // Pausing and resuming, then loading the map again, must not reset the camera to the
        // journey.
        opened.last().pause().resume()
        map.loadMap()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LatLng(48.85, 2.35), map.camera.target)
    }

    @Test
    fun aReservedJourneyOpensItsDetailWithItsStops() {
        val reservation = rider.journey("reserve")
        // The home screen connects the journey states as it appears.
        app.refetchJourneys()
        open(ReservationJourneyDetailActivity::class.java, Intent(app, ReservationJourneyDetailActivity::class.java)
            .putExtras(ReservationJourneyDetailActivity.createArguments(reservation.id)))
        compose.waitUntil(30_000) { shown("Pickup") }

        assertTrue(shown(app.getString(R.string.user_journey_reservation_cancel_button)))
    }

    @Test
    fun aReservedJourneyShownAgainAsksItsRouteOnceForEachNewState() {
        val reservation = rider.journey("reserve")
        app.refetchJourneys()
        open(ReservationJourneyDetailActivity::class.java, Intent(app, ReservationJourneyDetailActivity::class.java)
            .putExtras(ReservationJourneyDetailActivity.createArguments(reservation.id)))
        compose.waitUntil(30_000) { shown("Pickup") }
        // Two pause and resume cycles must not add route requests once the state is unchanged.
        repeat(2) { opened.last().pause().resume() }
        val routes = { server.received.count { it.path.endsWith("api/v1/route") } }
        // About one second in total: 50 rounds of 20 ms of looper time plus 20 ms of real time.
        val settle = { repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) } }
        // Lets any requests triggered by the resumes land before the baseline count is taken.
        settle()
        val before = routes()

        // A refetch delivers a new state, which should cost exactly one more route request.
        app.refetchJourneys()
        waitFor { routes() > before }
        settle()

        assertEquals(before + 1, routes())
    }

    @Test
    fun cancellingAReservedJourneyAsksTheServersCancelCheckAndCancelsItOnTheServer() {
        val reservation = rider.journey("reserve")
        app.refetchJourneys()
        open(ReservationJourneyDetailActivity::class.java, Intent(app, ReservationJourneyDetailActivity::class.java)
            .putExtras(ReservationJourneyDetailActivity.createArguments(reservation.id)))
        val cancel = app.getString(R.string.user_journey_reservation_cancel_button)
        compose.waitUntil(30_000) { shown(cancel) }
        // A device's clock has run long since its start: the buttons' ClickThrottle ignores taps while
        // the clock reads under half a second, as the test's does at first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        compose.onNodeWithText(cancel).performClick()
        compose.waitUntil(30_000) { shown("Cancel it") }
        compose.onNodeWithText("Cancel it").performClick()
        waitFor { reservation.state == "rider cancel" }

        // The cancel check is requested once before the cancellation.
        assertEquals(1, server.received.count { it.path.endsWith("journeys/${reservation.id}/rider_cancel_check") })
        assertEquals("rider cancel", reservation.state)
    }

    @Test
    fun theExpenseReportListsTheRidersLabelsAndAsksTheSpendingOfTheOneChosen() {
        val sales = Label(rider.backend.newId(), rider.user.id, "Sales", null, 10_000, Date(1_000_000_000_000), Date(2_000_000_000_000))
            .also { rider.backend.expenseLabels[it.id] = it }
        open(MyConsumptionActivity::class.java)
        compose.waitUntil(30_000) { shown("Sales") }

        compose.onNodeWithText("Sales").performClick()
        // Choosing the label asks for its spending at user/labels/<id>, and exactly one such
        // request is expected.
        waitFor { server.received.any { it.path.endsWith("user/labels/${sales.id}") } }

        assertEquals(1, server.received.count { it.path.endsWith("user/labels/${sales.id}") })
    }

    @Test
    fun aCommentWrittenOnItsScreenIsLeftForTheRatingThatOpenedIt() {
        finished(19045, "Goya", "Colon")
        val detail = openDetail("Colon")
        val rateLater = app.getString(R.string.rating_previous_journey_title)
        compose.waitUntil(30_000) { shown(rateLater) }
        // Tapping the rating entry opens the rating sheet, whose options show after loading.
        compose.onNodeWithText(rateLater).performClick()
        compose.waitUntil(30_000) { shown(app.getString(R.string.rating_option_excellent)) }
        compose.onNodeWithText(app.getString(R.string.rating_option_excellent)).performClick()
        // After an excellent rating, the sheet offers the comment entry with the good placeholder
        // title.
        val writeComment = app.getString(R.string.rating_driver_message_placeholder_title_good)
        compose.waitUntil(30_000) { shown(writeComment) }

        compose.onNodeWithText(writeComment).performClick()
        // The comment screen is started from the detail, and the test reopens that intent.
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(AddCommentActivity::class.java.name, started.component?.className)
        val screen = open(AddCommentActivity::class.java, started)
        // The screen is ready once a node accepts set-text actions.
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("Kind and careful")
        compose.onNodeWithText(app.getString(R.string.feedback_add_comment_confirm)).performClick()
        // Confirming finishes the comment screen.
        waitFor { screen.isFinishing }

        assertTrue(screen.isFinishing)
        // The comment is handed back through the user's result state, keyed by AddCommentView;
        // consumeState reads it for the rating.
        assertEquals(AddCommentResult.CommentAdded("Kind and careful"),
            app.getCurrentUserComponent()!!.resultStateReader().consumeState<AddCommentResult>(AddCommentView::class))
    }

    /** A comment being written stays as typed when its screen is recreated (a rotation), rather than going back to the one it opened with. */
    @Test
    fun aCommentBeingWrittenStaysAsTypedWhenItsScreenIsRecreated() {
        // The screen opens with "Kind" as its starting text.
        val intent = Intent(app, AddCommentActivity::class.java).putExtras(AddCommentActivity.createBundle("Kind"))
        // The controller is kept so that the same activity can be recreated.
        val screen = Robolectric.buildActivity(AddCommentActivity::class.java, intent).also { opened += it }.setup()
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("Kind and careful")

        // Recreation rebuilds the activity, and its typed text must outlive the rebuild.
        screen.recreate()
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(hasSetTextAction()).assert(hasText("Kind and careful"))
    }

    @Test
    fun aPastJourneyIsRatedLaterFromItsDetailsRatingSheet() {
        val journey = finished(19050, "Goya", "Colon")
        openDetail("Colon")
        val rateLater = app.getString(R.string.rating_previous_journey_title)
        compose.waitUntil(30_000) { shown(rateLater) }

        compose.onNodeWithText(rateLater).performClick()
        compose.waitUntil(30_000) { shown(app.getString(R.string.rating_option_excellent)) }
        compose.onNodeWithText(app.getString(R.string.rating_option_excellent)).performClick()
        compose.onNodeWithText(app.getString(R.string.rating_send)).performClick()
        waitFor { journey.rating != null }

        assertEquals("excellent", journey.rating)
    }

    @Test
    fun aBadRatingWithAReasonAndTheWrittenCommentIsSentAndOpensTheTicketsThanks() {
        val journey = finished(19040, "Goya", "Colon")
        // The signed-in user's component supplies the stores and providers that the view model
        // below is given.
        val user = app.getOrCreateCurrentUserComponent()!!
        val ratings = RatingApiClient(rider.service(RatingApiDefinition::class))
        // Ticket actions passed to the navigator are recorded here.
        val tickets = mutableListOf<RatingTicketAction>()
        // The sheet's view model as the detail screen's rating module builds it.
        val sheet = RatingViewModel(
            GetRatingOptions(ratings), RatingUseCase(ratings),
            RatingTicketActionRepositoryImpl(RatingTicketActionService(RatingTicketActionApiClient(rider.service(RatingTicketActionApiDefinition::class))), user.userRepository()),
            object : RatingNavigator {
                override fun navigateToComment(comment: String?) = Unit
                override fun navigateToTicketAction(ratingTicketAction: RatingTicketAction) { tickets += ratingTicketAction }
            },
            user.getActionStore(), user.resultStateReader(), user.getResourceProvider(), user.getAnalyticsTracker(), TrampolineSchedulers,
        )

        // Starts the sheet for this journey; the state's bad feedback options come from the rating
        // options service.
        sheet.initialize(journey.id, "standard", 2)
        sheet.onRatingOptionSelected(RatingLevel.BAD)
        // Toggles the first bad feedback option, which the backend assertion below expects to be
        // bad_driving.
        sheet.toggleOption(sheet.state.badFeedbacks.first().key)
        // Saves a comment exactly as the comment screen would leave it, before the sheet resumes.
        user.resultStateWriter().saveState(AddCommentView::class, AddCommentResult.CommentAdded("Too fast"))
        // Resuming reads the saved comment into the rating.
        sheet.onResume2()
        // Submits the rating with its reason and comment; the backend then creates one support
        // ticket for the journey.
        sheet.submitRating()

        assertEquals("bad", journey.rating)
        // The ticket carries the chosen reason and the comment.
        assertEquals(listOf("bad_driving") to "Too fast", rider.backend.supportTickets.values.single { it.journeyId == journey.id }.let { it.reasons to it.comment })
        // The navigator is told once that a ticket was created.
        assertEquals(RatingTicketActionType.TICKET_CREATED, tickets.single().action)
        // The submit action is also left in the user's action store, keyed by RatingView, with the
        // score bad.
        assertEquals("bad", user.getActionStore().removeAction<RatingPresenter.RatingAction.Submit>(RatingView::class)!!.ratingScore)
    }
}
