package dropoff

import advertisement.Advertisement
import app.banner.content.BannerViewContent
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
import presentation.base.TtlState
import pricebreakdown.PriceBreakdownData
import rating.RatingApiClient
import rating.RatingReasonElement
import rating.ticket.RatingTicketActionRepositoryImpl
import rating.ticket.RatingTicketActionService
import ratingticket.RatingTicketActionApiClient
import ratings.GetRatingOptions
import ratings.RatingUseCase
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import start.StandInRiderApplication
import stubserver.JourneyHistoryHandlers.Finished
import tags.TagModel
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import whisper.WhisperType
import java.util.Date

/** The drop-off sheet's presenter over the stand-in's journey that has just ended, built with the rating use cases the rating modules build. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class DropOffPresenterTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("drop off", "driver-1").also {
        standIn.backend.finishedJourneys[it.id] = Finished(it.id, standIn.user.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70), "Prado" to (40.41 to -3.69)), 1_500)
    }
    private val shown = mutableListOf<String>()
    private var tags: List<TagModel> = emptyList()
    private val ended = mutableListOf<String>()

    private val view = object : JourneyRatingsView {
        override var state: TtlState = TtlState.InitialState()
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
        override fun setLoading(loading: Boolean) = Unit
        override fun showContent(content: BannerViewContent) = Unit
        override fun dismiss() { shown += "form" }
        override fun showPriceBreakdown(breakdownData: PriceBreakdownData) = Unit
        override fun showRatingSubmitted() { shown += "submitted" }
        override fun showMessage(message: Int, type: WhisperType) = Unit
        override fun showDescription(text: String) { shown += text }
        override fun hideLoading() = Unit
        override fun showHeader(title: String, subtitle: String) { shown += "$title / $subtitle" }
        override fun showTags(tagList: List<TagModel>) { tags = tagList }
        override fun showEmptyState() = Unit
        override fun showAdvertisement(advertisement: Advertisement?) = Unit
    }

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

    @After
    fun close() = rider.close()

    @Test
    fun aBadRatingWithAReasonReachesTheServerOpensATicketAndEndsTheJourney() {
        val presenter = presenter()
        presenter.setView(view)
        presenter.viewWillAppear()

        presenter.onRatingOptionSelected(RatingLevel.BAD)
        val driving = tags.single { it.key == "bad_driving" } as RatingReasonElement
        presenter.onSubmit(RatingLevel.BAD, listOf(driving))
        rider.waitUntil { ended.isNotEmpty() }

        assertEquals(listOf("Rate this journey / Driver 1", "form", "Sorry to hear that / What went wrong?", "Tell us what happened", "submitted"), shown)
        assertEquals(listOf("bad_driving", "bad_vehicle"), tags.map { it.key })
        assertEquals("bad", standIn.backend.finishedJourneys.getValue(journey.id).rating)
        rider.waitUntil { standIn.backend.supportTickets.values.any { it.journeyId == journey.id } }
        assertEquals(listOf(journey.id), ended)
    }
}
