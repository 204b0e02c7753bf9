package dropoff

import app.journey.state3.QuaneVan
import app.journey4.JourneyEndHandler
import app.navigation2.WebNavigator
import app.state2.FallbackStateHolder
import app.ui.TextResource
import app.webview2.StabilityMarker
import analytics3.AnalyticsEvent
import clock.SystemClock2
import com.cydaza.rider.data.rating.RatingApiDefinition
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter
import rating.RatingApiClient
import rating.ticket.RatingTicketActionRepositoryImpl
import rating.ticket.RatingTicketActionService
import ratingticket.RatingTicketActionApiClient
import ratings.GetRatingOptions
import ratings.RatingUseCase
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import start.StandInRiderApplication
import stubserver.JourneyHistoryHandlers.Finished
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.toolbar.Toolbar
import com.solvovo.passenger.android.R
import journeytest.awaitText
import journeytest.tap
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import toolbar.ui.HasToolbar
import java.time.Duration
import javax.inject.Provider
import java.util.Date

/**
 * The drop-off sheet (DropOffFragment) in a plain host, over the stand-in's journey that has just
 * ended, its presenter built with the rating use cases the rating modules build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class DropOffFragmentTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("drop off", "driver-1").also {
        standIn.backend.finishedJourneys[it.id] = Finished(it.id, standIn.user.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70), "Prado" to (40.41 to -3.69)), 1_500)
    }
    private val ended = mutableListOf<String>()

    private fun presenter(): DropOffPresenter {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        val ratings = RatingApiClient(standIn.service(RatingApiDefinition::class))
        return DropOffPresenter(
            FallbackStateHolder().apply { clearState(QuaneVan(states.getState(journey.id).blockingFirst())) },
            GetRatingOptions(ratings), RatingUseCase(ratings),
            RatingTicketActionRepositoryImpl(RatingTicketActionService(RatingTicketActionApiClient(standIn.service(RatingTicketActionApiDefinition::class))), user.userRepository()),
            object : CommentNavigator {
                override fun openAddComment(comment: String?) = Unit
                override fun showRatingFeedback(ratingFeedback: rating.RatingDropdownElement, journeyId: String, rating: String, comment: String?, onSendClick: (rating.RatingDropdownElement) -> Unit) = Unit
            },
            user.resultStateReader(),
            object : JourneyEndHandler { override fun endJourney(journeyId: String) { ended += journeyId } },
            object : WebNavigator {
                override fun openLink(url: String) = Unit
                override fun openUrl(title: TextResource?, url: String, authenticated: Boolean, eventOnOpen: AnalyticsEvent?, eventOnClose: AnalyticsEvent?, webAlertConfig: StabilityMarker?) = Unit
            },
            user.getResourceProvider(), RecordingAnalytics(), TrampolineSchedulers, user.getReachability(),
        )
    }

    /** The home's part for a journey sheet: the presenter of each sheet and the toolbar. */
    class HostActivity : AppCompatActivity(), PresenterProvider, HasToolbar {
        lateinit var presenters: Map<Class<out StatefulScreen>, Provider<BasePresenter<*>>>
        private val bar by lazy { Toolbar(this) }
        override fun getPresenterProviders() = presenters
        override fun getToolbar(): Toolbar = bar
    }

    private var host: ActivityController<HostActivity>? = null

    private fun openSheet(): HostActivity {
        val presenter = presenter()
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().presenters = mapOf(DropOffFragment::class.java to Provider<BasePresenter<*>> { presenter })
        host = controller
        return controller.setup().get().also {
            it.setTheme(R.style.AppTheme)
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, DropOffFragment()).commitNow()
        }
    }

    @After
    fun close() {
        host?.pause()?.stop()?.destroy()
        rider.close()
    }

    @Test
    fun aBadRatingWithAReasonReachesTheServerOpensATicketAndEndsTheJourney() {
        val host = openSheet()
        assertTrue(host.awaitText("Driver 1").containsAll(listOf("Rate this journey", "Driver 1")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val faces = ArrayList<View>().also { host.window.decorView.findViewsWithText(it, host.getString(R.string.rating_option_bad), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        faces.first { it.isShown }.performClick()
        assertTrue(host.awaitText("Vehicle").containsAll(listOf("Sorry to hear that", "What went wrong?", "Driving", "Vehicle", "Tell us what happened")))
        host.tap("Driving")
        host.tap(host.getString(R.string.rating_send))
        rider.waitUntil { ended.isNotEmpty() }

        assertEquals("bad", standIn.backend.finishedJourneys.getValue(journey.id).rating)
        rider.waitUntil { standIn.backend.supportTickets.values.any { it.journeyId == journey.id && it.reasons == listOf("bad_driving") } }
        assertEquals(listOf(journey.id), ended)
        assertTrue(host.supportFragmentManager.fragments.none { it is DropOffFragment })
    }
}
