/*
 * Drives the rating screen: initialize stores the journey and loads both built-in and server
 * feedback tags, the user picks a rating and tags and may add a comment, and submitRating sends
 * the rating. State changes go through setState with pure reducers in the companion object, while
 * selected tags are toggled through the list held in state. Sending posts the rating, then a
 * ticket request, and ends on success or error by storing a Submit action for RatingView and
 * emitting Dismiss. Only the success path can open a ticket action screen. Analytics events are
 * tracked at view, selection and submit.
 */
package rating.state

import androidx.compose.runtime.mutableStateListOf
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.presentation.addcomment.AddCommentResult
import com.solvovo.passenger.android.R
import viewactions.ActionStore
import viewstate.StateReader
import logging.Logger
import scheduling.StringUtils
import resources.ResourceProvider
import analytics3.AnalyticsTrackerBase
import viewmodel.BaseViewModel
import ratings.DriverRating
import feedback.FeedbackItemGroup
import ratings.GetRatingOptions
import ratings.RatingUseCase
import preview2.toggle
import rating.ticket.RatingTicketActionRepository
import rating.ticket.RatingTicketRequest
import rating.RatingPresenter.RatingAction
import rating.RatingNavigator
import rating.RatingView
import dropoff.BeldaLinEvent
import dropoff.RatingLevel
import feedback2.FeedbackOption
import feedback2.toFeedbackOption
import feedback2.FeedbackReasons
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import com.cydaza.rider.presentation.addcomment.AddCommentView

class RatingViewModel(
        private val getRatingOptions: GetRatingOptions,
        private val sendNewRatingUseCase: RatingUseCase,
        private val getRatingTicketAction: RatingTicketActionRepository,
        private val navigator: RatingNavigator,
        private val pendingViewActionStore: ActionStore,
        private val resultLoader: StateReader,
        private val resourceProvider: ResourceProvider,
        private val analyticsService: AnalyticsTrackerBase,
        private val threadScheduler: SchedulersProvider
) : BaseViewModel<RatingIsolatedState, RatingEvent>(RatingIsolatedState()) {

    /**
     * Picks up a comment returned by the comment screen each time the screen resumes.
     */
    fun onResume2() {
        applyCommentResult()
    }

    /**
     * consumeState is asked for the result stored under AddCommentView, and anything other than
     * CommentAdded, including null, leaves state unchanged. The button shows the edit label when
     * the message has content, else the placeholder for the current rating.
     */
    private fun applyCommentResult() {
        (resultLoader.consumeState(
                AddCommentView::class
        ) as? AddCommentResult.CommentAdded)?.let { result ->
            val butonText = getCommentButtonText(state.optionSelected, StringUtils.hasContent(result.message))
            setState { reduceCommentResult(it, result, butonText) }
        }
    }

    /**
     * Fills all three lists from FeedbackReasons, overwriting them; server groups loaded later by
     * loadRatingOptions replace only the levels they contain.
     */
    fun loadFeedbackItems() {
        FeedbackReasons.let {
            val excellentFeedbacks: ImmutableList<FeedbackOption> = it.goodReasons(resourceProvider)
            val regularFeedbacks: ImmutableList<FeedbackOption> = it.regularReasons(resourceProvider)
            val badFeedbacks: ImmutableList<FeedbackOption> = it.badReasons(resourceProvider)
            setState { state -> reduceFeedbackItems(state, badFeedbacks, regularFeedbacks, excellentFeedbacks) }
        }
    }

    /**
     * Chooses the comment button label: the edit label when a comment exists, otherwise the good
     * placeholder for EXCELLENT and the not-good placeholder for any other rating or none.
     */
    fun getCommentButtonText(currentOption: vc.RatingOption?, hasComment: Boolean) =
            if (hasComment) {
                resourceProvider.getString(R.string.feedback_edit_comment_button)
            } else {
                if (currentOption === vc.RatingOption.EXCELLENT) {
                    resourceProvider.getString(R.string.rating_driver_message_placeholder_title_good)
                } else {
                    resourceProvider
                            .getString(R.string.rating_driver_message_placeholder_title_not_good)
                }
            }

    /**
     * Skips the request when no journey id is stored; errors are dropped, so the lists from
     * loadFeedbackItems stay in place.
     */
    private fun loadRatingOptions() {
        val journeyId = state.journeyId ?: return
        getRatingOptions(journeyId)
                .applyObservableScheduler(threadScheduler)
                .subscribeBy(::ignoreError) { updateFeedbacks(it) }
                .track()
    }

    /**
     * Groups the server groups by ratingType and flattens each level's items into FeedbackOption
     * lists, keeping server order. E.g. groups bad:[a1,a2], regular:[r1], bad:[b1] give
     * bad=[a1,a2,b1] and regular=[r1].
     */
    private fun updateFeedbacks(feedbackGroups: List<FeedbackItemGroup>) {
        val goodReasons = mutableMapOf<String, MutableList<FeedbackItemGroup>>()
        feedbackGroups.forEach {
            goodReasons.getOrPut(it.ratingType, ::mutableListOf)
                    .also { items -> items.add(it) }
        }
        val feedbackItems = goodReasons.mapValues {
            it.value.map { feedbackItemGroup ->
                feedbackItemGroup.items.map { it.toFeedbackOption() }
            }.flatten().toImmutableList()
        }
        setState { reduceFeedbacks(it, feedbackItems) }
    }

    fun navigateToComment() {
        navigator.navigateToComment(comment = state.comment ?: "")
    }

    /**
     * Acts on the list held in the current state without setState; reduceOptionSelected swaps in a
     * new empty list, so tags picked before a rating change are discarded.
     */
    fun toggleOption(feedbackItemKey: String) {
        state.selectedOptions.toggle(feedbackItemKey)
    }

    fun onRatingOptionSelected(ratingOption: vc.RatingOption) {
        // OptionsView is tracked only on the first rating pick, when nothing was selected yet.
        if (state.optionSelected == null) {
            analyticsService.trackEvent(BeldaLinEvent.OptionsView(journeyId = state.journeyId ?: ""))
        }
        analyticsService.trackEvent(BeldaLinEvent.Rate(
                journeyId = state.journeyId ?: "",
                rating = ratingOption.ratingScore,
                source = PREVIOUS_SCREEN,
                comment = state.comment ?: "",
        ))
        // hasComment is false because reduceOptionSelected clears the comment; the Rate event
        // above still reports the comment held before the change.
        val textButton = getCommentButtonText(ratingOption, false)
        setState { reduceOptionSelected(it, ratingOption, textButton) }
    }

    fun submitRating() {
        // Without a selected rating nothing is sent or tracked. The rating string is the
        // lowercased enum name, e.g. EXCELLENT becomes excellent.
        val option = state.optionSelected ?: return
        setState { reduceLoading(it) }
        val driverRating = DriverRating(
                journeyId = state.journeyId ?: "",
                rating = option.name.lowercase(),
                comment = state.comment ?: "",
                tagList = state.selectedOptions.toList()
        )
        analyticsService.trackEvent(BeldaLinEvent.Submit(
                driverRating,
                state.serviceType ?: "",
                PREVIOUS_SCREEN,
                state.stopsNumber ?: 0,
                state.selectedOptions.toList(),
        ))
        sendRating(driverRating)
    }

    fun sendRating(driverRating: DriverRating) {
        val data = toRatingData(driverRating)
        // The ticket request is subscribed only after the rating call completes. A failure in
        // either is logged and still finishes the flow; on success finishRating runs first, then a
        // ticket action screen opens unless the rating equals RatingLevel.EXCELLENT.ratingScore.
        sendNewRatingUseCase(driverRating)
                .andThen(getRatingTicketAction.submitRating(data))
                .applyObservableScheduler(threadScheduler)
                .subscribeBy({
                    Logger.of(this).error(it) { TAG_RATING_FAILED }
                    finishRating(driverRating)
                }) {
                    finishRating(driverRating)
                    if (driverRating.rating != RatingLevel.EXCELLENT.ratingScore) {
                        navigator.navigateToTicketAction(ratingTicketAction = it)
                    }
                }
                .track()
    }

    /**
     * Leaves a Submit action with the rating for RatingView to pick up, then asks the screen to
     * close.
     */
    fun finishRating(driverRating: DriverRating) {
        val result =
                RatingAction.Submit(driverRating.rating)
        pendingViewActionStore.setAction(RatingView::class, result)
        sendEvent(RatingEvent.Dismiss)
    }

    fun toRatingData(driverRating: DriverRating) = RatingTicketRequest(
            ratingOptions = driverRating.tagList,
            comment = driverRating.comment,
            rating = driverRating.rating,
            journeyId = driverRating.journeyId
    )

    /**
     * Journey data may be null; analytics then get an empty id.
     */
    fun initialize(
            journeyId: String?,
            serviceType: String?,
            stopsNumber: Int?
    ) {
        analyticsService.trackEvent(
                BeldaLinEvent.View(
                        journeyId = journeyId ?: "",
                        source = PREVIOUS_SCREEN
                )
        )
        // Runs before loadRatingOptions, which reads journeyId from state.
        setState { reduceJourney(it, journeyId, serviceType, stopsNumber) }
        loadFeedbackItems()
        loadRatingOptions()
    }

    companion object {
        private const val PREVIOUS_SCREEN = "previous_journey"
        private const val TAG_RATING_FAILED = "Rating Failed"
        private fun reduceCommentResult(
                state: RatingIsolatedState,
                commentAdded: AddCommentResult.CommentAdded,
                text: String
        ) = state.copy(
                comment = commentAdded.message,
                addCommentButtonText = text
        )

        private fun reduceLoading(
                state: RatingIsolatedState
        ) = state.copy(
                loading = true
        )

        private fun reduceJourney(
                state: RatingIsolatedState,
                journeyId: String?,
                serviceType: String?,
                stopsCount: Int?
        ) = state.copy(
                journeyId = journeyId,
                serviceType = serviceType,
                stopsNumber = stopsCount
        )

        private fun reduceFeedbacks(
                state: RatingIsolatedState,
                feedbackItems: Map<String, ImmutableList<FeedbackOption>>
        ) = state.run {
            // Only the keys bad, regular and excellent are used; a level missing from the map
            // keeps its current list, and other keys are ignored.
            val newState = if (feedbackItems.containsKey("bad")) {
                copy(badFeedbacks = feedbackItems.getValue("bad"))
            } else this
            val secondState =
                    if (feedbackItems.containsKey("regular")) {
                        newState
                                .copy(regularFeedbacks = feedbackItems.getValue("regular"))
                    } else newState
            if (feedbackItems.containsKey("excellent")) {
                secondState.copy(
                        excellentFeedbacks = feedbackItems.getValue("excellent")
                )
            } else secondState
        }

        /**
         * Used as the error handler so a failed options request changes nothing.
         */
        private fun ignoreError(error: Throwable) = Unit
        /**
         * Resets comment and selected tags whenever the rating changes.
         */
        private fun reduceOptionSelected(
                state: RatingIsolatedState,
                selectedOption: vc.RatingOption,
                text: String
        ) = state.copy(
                optionSelected = selectedOption,
                addCommentButtonText = text,
                comment = null,
                selectedOptions = mutableStateListOf()
        )

        private fun reduceFeedbackItems(
                state: RatingIsolatedState,
                badFeedback: ImmutableList<FeedbackOption>,
                regularFeedback: ImmutableList<FeedbackOption>,
                excellentFeedback: ImmutableList<FeedbackOption>,
        ) = state.copy(
                badFeedbacks = badFeedback,
                regularFeedbacks = regularFeedback,
                excellentFeedbacks = excellentFeedback
        )

    }
}
