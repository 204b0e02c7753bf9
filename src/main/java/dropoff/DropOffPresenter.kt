package dropoff

import advertisement.Advertisement
import analytics3.AnalyticsTrackerBase
import app.journey.state2.NavigationSource
import app.journey.state2.RhState
import app.journey4.JourneyEndHandler
import app.navigation2.WebNavigator
import app.state2.FallbackStateHolder
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import app.threading.applySingleScheduler
import app.tips.TipAmount
import app.tips.TipsState
import app.tips.TipsStateOwner
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.cydaza.rider.presentation.addcomment.AddCommentResult
import com.cydaza.rider.presentation.addcomment.AddCommentView
import com.solvovo.passenger.android.R
import connectivity.Reachability
import disposables.addTo
import feedback.FeedbackItemGroup
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.collections.immutable.toImmutableList
import logging.Logger
import mvp.MvpPresenter
import pricebreakdown.PriceBreakdownData
import rating.RatingDropdownElement
import rating.RatingFeedbackElementUI
import rating.RatingReasonElement
import rating.ticket.RatingTicketAction
import rating.ticket.RatingTicketActionRepository
import rating.ticket.RatingTicketActionType
import rating.ticket.RatingTicketRequest
import rating.toFeedbackElement
import ratings.DriverRating
import ratings.GetRatingOptions
import ratings.RatingUseCase
import resources.ResourceProvider
import tips.TipOptionsRepository
import viewstate.StateReader
import whisper.WhisperType

/**
 * The drop-off sheet: the rider rates the journey that has just ended (a face, its reasons, a
 * comment), the rating goes to the server with its support ticket request; then the thanks sheet
 * of a ticket support opened, else the tips sheet when the driver can be tipped, else the journey
 * ends. Going back skips the rating and ends the journey.
 */
class DropOffPresenter(
    private val stateWrapper: FallbackStateHolder,
    private val getRatingOptions: GetRatingOptions,
    private val sendNewRatingUseCase: RatingUseCase,
    private val getRatingTicketAction: RatingTicketActionRepository,
    private val commentNavigator: CommentNavigator,
    private val resultLoader: StateReader,
    private val endJourneySelectedUseCase: JourneyEndHandler,
    private val cyveZoNavigator: JourneyNavigator,
    private val viewStateSaver: ViewStateWriter,
    private val getTipOptionsUseCase: TipOptionsRepository,
    private val webNavigator: WebNavigator,
    private val resourceProvider: ResourceProvider,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
    reachability: Reachability,
) : MvpPresenter<JourneyRatingsView>(reachability) {

    private val journey get() = stateWrapper.stateFor(RhState.RhDropOff)

    private var selectedOption: RatingLevel? = null
    private var comment: String? = null
    private var shownTags: List<RatingReasonElement> = emptyList()
    private var optionsLoaded = false

    /** The local reasons, replaced per level by the server's when they arrive. */
    private var options: Map<RatingLevel, List<RatingReasonElement>> = mapOf(
        RatingLevel.BAD to RatingFeedbackElementUI.REASONS.negativeReasons(),
        RatingLevel.REGULAR to RatingFeedbackElementUI.REASONS.regularReasons(),
        RatingLevel.EXCELLENT to RatingFeedbackElementUI.REASONS.positiveReasons(),
    )

    override fun viewWillAppear() {
        super.viewWillAppear()
        val journey = journey
        view?.bindState(journey)
        restoreComment()
        if (selectedOption == null) {
            view?.showHeader(resourceProvider.getString(R.string.rating_previous_journey_title), journey.driver?.name.orEmpty())
        }
        if (!optionsLoaded) {
            optionsLoaded = true
            analyticsService.trackEvent(BeldaLinEvent.View(journeyId = journey.journeyId, source = SOURCE))
            loadRatingOptions(journey.journeyId)
        }
    }

    private fun loadRatingOptions(journeyId: String) {
        // A failure keeps the local reasons.
        getRatingOptions(journeyId)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(onError = { Logger.of(this).error(it) { "Rating options failed" } }) { groups ->
                updateOptions(groups)
                selectedOption?.let(::showTags)
            }
            .addTo(subscriptions)
    }

    private fun updateOptions(groups: List<FeedbackItemGroup>) {
        options = options.mapValues { (level, reasons) ->
            groups.find { it.ratingType == level.ratingScore }?.items?.map { it.toFeedbackElement() } ?: reasons
        }
    }

    private fun restoreComment() {
        (resultLoader.consumeState<AddCommentResult>(AddCommentView::class) as? AddCommentResult.CommentAdded)?.let {
            comment = it.message
            selectedOption?.let(::showCommentButton)
        }
    }

    fun onRatingOptionSelected(option: RatingLevel) {
        if (selectedOption == null) {
            analyticsService.trackEvent(BeldaLinEvent.OptionsView(journey.journeyId))
            // The first face picked opens the whole form: reasons, comment and send.
            view?.dismiss()
        }
        analyticsService.trackEvent(BeldaLinEvent.Rate(journey.journeyId, option.ratingScore, SOURCE, comment.orEmpty()))
        selectedOption = option
        val (title, subtitle) = when (option) {
            RatingLevel.BAD -> R.string.rating_reaction_bad_title to R.string.rating_reaction_bad_subtitle
            RatingLevel.REGULAR -> R.string.rating_reaction_regular_title to R.string.rating_reaction_regular_subtitle
            RatingLevel.EXCELLENT -> R.string.rating_reaction_good_title to R.string.rating_reaction_good_subtitle
        }
        view?.showHeader(resourceProvider.getString(title), resourceProvider.getString(subtitle))
        showCommentButton(option)
        showTags(option)
    }

    private fun showTags(option: RatingLevel) {
        shownTags = options.getValue(option)
        view?.showTags(shownTags)
    }

    private fun showCommentButton(option: RatingLevel) {
        val text = when {
            !comment.isNullOrBlank() -> R.string.feedback_edit_comment_button
            option == RatingLevel.EXCELLENT -> R.string.rating_driver_message_placeholder_title_good
            else -> R.string.rating_driver_message_placeholder_title_not_good
        }
        view?.showDescription(resourceProvider.getString(text))
    }

    /** The comment button: the comment screen, with the comment written so far. */
    fun onCloseClicked() {
        commentNavigator.openAddComment(comment)
    }

    /** A reason with choices: its picker; the choices made come back in its place. */
    fun onFeedbackClicked(item: RatingDropdownElement) {
        val option = selectedOption ?: return
        commentNavigator.showRatingFeedback(item, journey.journeyId, option.ratingScore, comment) { updated ->
            shownTags = shownTags.map { if (it.reasonKey == updated.reasonKey) updated else it }
            view?.showTags(shownTags)
        }
    }

    fun onSubmit(option: RatingLevel?, reasons: List<RatingReasonElement>) {
        // Nothing is sent until a face is picked.
        option ?: return
        val journey = journey
        val tags = reasons.flatMap { reason ->
            if (reason is RatingDropdownElement) reason.options.filter { it.selected }.map { it.key } else listOf(reason.reasonKey)
        }
        val rating = DriverRating(journey.journeyId, option.ratingScore, comment.orEmpty(), tags)
        analyticsService.trackEvent(
            BeldaLinEvent.Submit(rating, journey.serviceType.value, SOURCE, journey.stops.size, reasons.map { it.reasonKey }),
        )
        view?.setLoading(true)
        sendNewRatingUseCase(rating)
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(onError = ::onRatingFailed) { onRatingSent(rating) }
            .addTo(subscriptions)
    }

    private fun onRatingFailed(error: Throwable) {
        Logger.of(this).error(error) { "Rating Failed" }
        view?.setLoading(false)
        view?.showMessage(R.string.generic_error_retry_message, WhisperType.ERROR)
    }

    private fun onRatingSent(rating: DriverRating) {
        // Support hears of the rating (a bad one with reasons opens a ticket); a failure counts as
        // no ticket.
        getRatingTicketAction.submitRating(RatingTicketRequest(rating.tagList, rating.comment, rating.rating, rating.journeyId))
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(onError = {
                Logger.of(this).error(it) { "Rating ticket failed" }
                onTicketAnswered(rating, RatingTicketAction.getDisabled())
            }) { onTicketAnswered(rating, it) }
            .addTo(subscriptions)
    }

    private fun onTicketAnswered(rating: DriverRating, ticketAction: RatingTicketAction) {
        view?.setLoading(false)
        // After a bad rating the rider may block the driver; the flow goes on once they answer.
        val driver = journey.driver
        if (rating.rating == RatingLevel.BAD.ratingScore && driver != null) {
            analyticsService.trackEvent(BeldaLinEvent.BlockDriverView)
            view?.showBlockDriver(driver.imageUrl, { onRatingDone(rating.journeyId, ticketAction) }) { blockDriver(rating.journeyId, ticketAction) }
            return
        }
        onRatingDone(rating.journeyId, ticketAction)
    }

    /** A ticket support opened is acknowledged on the thanks sheet, which ends the journey. */
    private fun onRatingDone(journeyId: String, ticketAction: RatingTicketAction) {
        if (ticketAction.action != RatingTicketActionType.DISABLED) {
            cyveZoNavigator.showCyveZo(NavigationSource.Journey.Active.Feedback(journey, ticketAction, true))
            return
        }
        offerTips(journeyId)
    }

    /** The tips sheet, with the amounts the server offers for the journey; with none the journey ends. */
    private fun offerTips(journeyId: String) {
        getTipOptionsUseCase.getTipOptions(journeyId)
            .applySingleScheduler(threadScheduler)
            .subscribeBy(onError = { endJourney(journeyId) }) { options ->
                if (options.isEmpty()) return@subscribeBy endJourney(journeyId)
                val driver = journey.driver
                viewStateSaver.saveState(
                    TipsStateOwner::class,
                    TipsState(driver?.name, driver?.imageUrl, options.map { TipAmount(it.amount, it.amountFormatted) }.toImmutableList()),
                )
                cyveZoNavigator.showCyveZo(NavigationSource.Journey.Active.Tips(journey))
            }
            .addTo(subscriptions)
    }

    private fun endJourney(journeyId: String) {
        view?.showRatingSubmitted()
        endJourneySelectedUseCase.endJourney(journeyId)
    }

    private fun blockDriver(journeyId: String, ticketAction: RatingTicketAction) {
        analyticsService.trackEvent(BeldaLinEvent.BlockDriverSubmit)
        // The flow goes on once the server has answered, whatever the answer.
        sendNewRatingUseCase.blockDriver(journeyId)
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(onError = {
                Logger.of(this).error(it) { "Block driver failed" }
                onRatingDone(journeyId, ticketAction)
            }) { onRatingDone(journeyId, ticketAction) }
            .addTo(subscriptions)
    }

    /** Back skips the rating: the journey ends unrated. */
    fun onBackPressed() {
        analyticsService.trackEvent(BeldaLinEvent.Skip(journey.journeyId, SOURCE))
        endJourneySelectedUseCase.endJourney(journey.journeyId)
    }

    /** The journey's markers are on the map; nothing on this sheet waits for them. */
    fun onOutcomeReceived() = Unit

    fun onAdvertisementClicked(advertisement: Advertisement) {
        advertisement.interactiveAction?.content?.externalLink?.let { webNavigator.openUrl(url = it.url) }
    }

    fun onPriceLinkClicked(breakdownData: PriceBreakdownData) {
        analyticsService.trackEvent(BeldaLinEvent.PriceBreakdownTap())
        view?.showPriceBreakdown(breakdownData)
    }

    companion object {
        private const val SOURCE = "drop_off"
    }
}
