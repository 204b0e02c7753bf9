/*
 * Books an asset, starts and stops the ride on the StandIn backend, then builds the rating
 * presenter through RatingModule and checks what that presenter does. The view and the two
 * navigators are anonymous objects that record into shown, reasons and opened. Each test reads
 * those lists together with the backend's assetRatings and the RecordingAnalytics events. Every
 * test must get its presenter from ratingSheet, which also waits until the journey is on screen,
 * and close tears the rider down after each test.
 */
package app.beldalin

import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.Advertisement
import app.ads2.AdTriggerEvent
import app.journey.navigation.Dialog
import app.journey.state2.CyveZoStreamImpl
import app.journey.state2.CyveZoUiMapper
import app.journey.state2.NavigationSource
import app.journey2.CyveZoCall
import app.rating.RatingModule
import booking.BookRequest
import com.cydaza.rider.data.rating.RatingApiDefinition
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dropoff.RatingLevel
import journey.control.JourneyActionDispatcherImpl
import journeytest.StandIn
import journeyui.Journey2
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import presentation.base.ServiceType
import presentation.base.TtlState
import rating.RatingApiClient
import rating.RatingFeedbackElementUI
import rating.RatingReasonElement
import ratings.GetRatingOptions
import ratings.RatingUseCase
import ride.commands.RideCommand
import start.StandInRiderApplication
import stubserver.AssetSharingHandlers
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import java.util.Collections

/**
 * The rating sheet after a shared vehicle's ride, its presenter as RatingModule builds it over the
 * signed-in graph and the stand-in's stopped ride: the rider picks a face and its reasons, the
 * rating reaches the server, and the journey ends or goes on to the problem report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class MibeNixRatingPresenterTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    /**
     * The !! makes construction fail at once if the signed-in rider has no current user component.
     */
    private val user = rider.app.getOrCreateCurrentUserComponent()!!
    /**
     * The same repository books and drives the ride, and the excellent-rating test later polls it
     * to see that no current journey is left.
     */
    private val journeys = user.cyveZoRepository()
    private val analytics = RecordingAnalytics()
    /**
     * Wrapped with Collections.synchronizedList, so each append from a view callback and each
     * contains check from waitUntil holds the list's lock.
     */
    private val shown = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Holds every NavigationSource handed to showCyveZo. Empty means the presenter never navigated
     * through JourneyNavigator.
     */
    private val opened = mutableListOf<NavigationSource>()
    /**
     * Replaced whole on each showReasons call, so the tests always read the latest list.
     */
    private var reasons: List<RatingReasonElement> = emptyList()

    /**
     * Each recorded entry carries a prefix ("journey ", "loading", "price ", "title "), so a test
     * can match it with a plain string. showReactionText records only its title and drops the
     * subtitle.
     */
    private val view = object : MibeNixRatingView {
        override var state: TtlState = TtlState.EmptyState()
        override fun showAdBanner(advertisement: Advertisement?) = Unit
        override fun showJourney(journeyUI: Journey2) { shown += "journey ${journeyUI.id}" }
        override fun showLoading() { shown += "loading" }
        override fun setLoading(loading: Boolean) = Unit
        override fun showSubtitle(subtitle: String) { shown += "price $subtitle" }
        override fun hideSubtitle() = Unit
        override fun showReactionText(title: String, subtitle: String) { shown += "title $title" }
        override fun hideReactions() = Unit
        override fun showHelpContact(serviceType: ServiceType) = Unit
        override fun showRatingSelected() = Unit
        // The qualified this is needed because inside the object the plain name reasons would
        // refer to the parameter.
        override fun showReasons(reasons: List<RatingReasonElement>) { this@MibeNixRatingPresenterTest.reasons = reasons }
        override fun hideRatingReasons() = Unit
        override fun hideLoading() = Unit
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }

    /** A movo scooter booked, ridden and stopped on the stand-in; the rating sheet opens on it. */
    private fun ratingSheet(): Pair<MibeNixRatingPresenter, String> {
        // The asset gets a fresh id and is added to the backend's assets before bookAsset runs, so
        // the booking can find it.
        val asset = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.417, -3.703, 75)
            .also { rider.backend.assets.add(it) }
        // Each blockingAwait finishes its step before the next one starts. Booking, START and STOP
        // leave a stopped journey, which is what the rating sheet opens on.
        journeys.bookAsset(BookRequest(asset.id, null)).blockingAwait()
        // The !! fails the test if booking left no current journey. This id also keys the
        // backend's assetRatings.
        val id = journeys.currentAsState()!!.id
        journeys.performAction(id, RideCommand.START).blockingAwait()
        journeys.performAction(id, RideCommand.STOP).blockingAwait()

        val app = rider.app.appComponent
        // A single RatingApiClient backs both GetRatingOptions and RatingUseCase, so the reasons
        // shown and the rating submitted go through the same service.
        val ratings = RatingApiClient(standIn.service(RatingApiDefinition::class))
        val presenter = RatingModule().provideMibeNixRatingPresenter(
            app.getReachability(),
            analytics,
            GetRatingOptions(ratings),
            RatingUseCase(ratings),
            JourneyActionDispatcherImpl(journeys, TrampolineSchedulers),
            object : JourneyNavigator {
                override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
                override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { opened += cyveZoUI }
            },
            object : MibeNixNavigator {
                // No-op, so a route through openJalnoRia would leave opened empty.
                override fun openJalnoRia(journeyId: String, assetId: String, assetType: String, showSkipButton: Boolean, assetProvider: String) = Unit
            },
            rider.app,
            app.getResourceProvider(),
            CyveZoStreamImpl(journeys, CyveZoUiMapper(), user.mibeNixConfigurationSource(), TrampolineSchedulers),
            CyveZoCall(journeys),
            object : AdBannerStore {
                override fun showBannerAdForScreen(adScreen: AdTriggerEvent, journeyId: String?) = Unit
                override fun openAdBanner(adBanner: Advertisement, journeyId: String?) = Unit
                // An empty flow, so the presenter never receives a banner state.
                override fun observeState() = emptyFlow<BannerState>()
                override fun clear() = Unit
                override fun trackImpression(adBanner: Advertisement, journeyId: String?) = Unit
            },
            TrampolineSchedulers,
        )
        // The view is set before onStart and onResume, so it is in place when the presenter starts
        // pushing state.
        presenter.setView(view)
        presenter.onStart()
        presenter.onResume()
        // Blocks until showJourney has run for this id, so the tests select a rating only after
        // the presenter has the journey.
        rider.waitUntil { "journey $id" in shown }
        return presenter to id
    }

    @After
    fun close() = rider.close()

    @Test
    fun aBadRatingWithItsReasonReachesTheServerAndOpensTheProblemReport() {
        val (presenter, id) = ratingSheet()
        // The message is the whole recorded list, so a failure shows everything the view received.
        assertTrue(shown.toString(), "title How was your scooter ride?" in shown)

        // The server's reasons for a bad ride replace the sheet's own once they have arrived.
        rider.waitUntil {
            // The selection is repeated on each poll until showReasons has delivered exactly these
            // two keys in this order.
            presenter.onRatingOptionSelected(RatingLevel.BAD)
            reasons.map { it.reasonKey } == listOf("bad_vehicle", "bad_parking")
        }
        assertTrue(shown.toString(), "title Sorry to hear that" in shown)

        // The cast throws ClassCastException if the first reason is some other RatingReasonElement
        // subtype.
        presenter.onRatingReasonsSubmitted(RatingLevel.BAD, listOf(reasons.first() as RatingFeedbackElementUI))

        // A navigation in opened is the sign that submission and the follow-up step have finished.
        rider.waitUntil { opened.isNotEmpty() }
        val rating = rider.backend.assetRatings.getValue(id)
        // The options hold only "bad_vehicle" because only the first reason was submitted.
        assertEquals("bad" to listOf("bad_vehicle"), rating.score to rating.options)
        // single() requires exactly one navigation, and the cast requires it to be the problem
        // report.
        val report = opened.single() as NavigationSource.MibeNix.State.Report
        assertEquals(id, report.journey.id)
        // The report URL carries the journey id as its journey_id parameter.
        assertEquals("https://help.example/asset_sharing/report?journey_id=$id", report.reportUrl)
        assertTrue(analytics.events.any { it.name == "app-journey_ratings_submit" })
    }

    @Test
    fun anExcellentRatingReachesTheServerAndEndsTheJourney() {
        val (presenter, id) = ratingSheet()

        // No wait for the server's reasons comes between selecting and submitting, because an
        // empty reason list is sent.
        presenter.onRatingOptionSelected(RatingLevel.EXCELLENT)
        presenter.onRatingReasonsSubmitted(RatingLevel.EXCELLENT, emptyList())

        rider.waitUntil { journeys.currentAsState() == null }
        assertEquals("excellent", rider.backend.assetRatings.getValue(id).score)
        // Ending the journey must not navigate through showCyveZo.
        assertTrue(opened.isEmpty())
        assertNull(journeys.currentAsState())
    }
}
