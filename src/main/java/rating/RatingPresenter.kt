/*
 * Drives the rating screen: when attached it reads the screen's one-time state (origin, service
 * type, stop number), logs a view analytics event, then fetches the reason groups for the journey
 * and shows the list for the chosen rating level. On each resume it reads any comment result and
 * refreshes the title, subtitle and button text for that level. The three reason lists start from
 * built-in defaults and are replaced by fetched groups. ratingOrigin must be set before anything
 * asks for the journey id.
 */
package rating

import analytics3.AnalyticsTrackerBase
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import com.cydaza.rider.presentation.addcomment.AddCommentResult
import com.solvovo.passenger.android.R
import com.cydaza.rider.presentation.addcomment.AddCommentView as AddCommentResultState
import disposables.addTo
import dropoff.BeldaLinEvent
import dropoff.RatingLevel
import feedback.FeedbackItemGroup
import ratings.GetRatingOptions
import ratings.RatingUseCase
import presentation.base2.BasePresenter
import io.reactivex.rxkotlin.subscribeBy
import resources.ResourceProvider
import rating.ticket.RatingTicketActionRepository
import viewactions.ViewAction as Action
import viewactions.ActionStore
import viewstate.StateReader

class RatingPresenter(
    private val viewStateLoader: ViewStateReader,
    private val resultLoader: StateReader,
    private val analyticsService: AnalyticsTrackerBase,
    private val pendingViewActionStore: ActionStore,
    private val navigator: RatingNavigator,
    private val getRatingOptions: GetRatingOptions,
    private val resourceProvider: ResourceProvider,
    private val sendNewRatingUseCase: RatingUseCase,
    private val getRatingTicketAction: RatingTicketActionRepository,
    private val threadScheduler: SchedulersProvider,
) : BasePresenter<RatingView>() {

    /**
     * Action type whose only case carries the rating score as a string.
     */
    sealed class RatingAction : Action {
        class Submit(val ratingScore: String) : RatingAction()
    }

    /**
     * Assigned only in loadIsolatedViewState; reading it earlier throws, since it is lateinit.
     */
    private lateinit var ratingOrigin: RatingOrigin
    private var serviceType: String? = null
    private var stopNumber: Int = 2

    private var selectedOption: RatingLevel? = null

    private var comment: String? = null

    /**
     * Built-in reasons shown until updateOptionLists replaces them with fetched groups; the
     * regular and excellent lists below work the same way.
     */
    private var badOptions: List<RatingReasonElement> =
        RatingFeedbackElementUI.REASONS.negativeReasons()

    private var regularOptions: List<RatingReasonElement> =
        RatingFeedbackElementUI.REASONS.regularReasons()

    private var excellentOptions: List<RatingReasonElement> =
        RatingFeedbackElementUI.REASONS.positiveReasons()

    private var isActive = true

    /**
     * Maps the origin to the source label sent with the view event, so an ElraLix origin reports
     * "previous_journey".
     */
    private fun getRatingOriginKey() =
        when (ratingOrigin) {
            is RatingOrigin.ElraLix -> "previous_journey"
            is RatingOrigin.UnratedJourneys -> "unrated_main_screen"
        }

    /**
     * A failed fetch still shows the current lists for the selected level, so the screen falls
     * back to the defaults or to the last fetched groups; the subscription is added to
     * subscriptions.
     */
    private fun loadRatingOptions() {
        getRatingOptions(getJourneyId())
            .subscribeBy(
                onError = {
                    showOptions(selectedOption)
                },
                onNext = { ratingOptions ->
                    updateOptionLists(ratingOptions)
                    showOptions(selectedOption)
                },
            )
            .addTo(subscriptions)
    }

    /**
     * Each level takes the first group carrying its flag; a level with no matching group keeps its
     * earlier list.
     */
    private fun updateOptionLists(ratingOptions: List<FeedbackItemGroup>) {
        ratingOptions.find { it.isBad }?.items?.let { options ->
            badOptions = options.map { it.toFeedbackElement() }
        }
        ratingOptions.find { it.isRegular }?.items?.let { options ->
            regularOptions = options.map { it.toFeedbackElement() }
        }
        ratingOptions.find { it.isExcellent }?.items?.let { options ->
            excellentOptions = options.map { it.toFeedbackElement() }
        }
    }

    private fun restoreComment() {
        // The result is consumed, so it is read once. Any other result resets comment to null;
        // with none, comment keeps its value.
        when (val commentState2 = resultLoader.consumeState<AddCommentResult>(AddCommentResultState::class)) {
            is AddCommentResult.CommentAdded -> {
                comment = commentState2.message
            }
            null -> Unit
            else -> {
                comment = null
            }
        }
        // Reapplies the title, subtitle and button text so they match the comment now held.
        showReaction(selectedOption, comment)
    }

    /**
     * BAD and REGULAR share the not-good button text while EXCELLENT uses the good one; a null
     * level changes nothing on screen.
     */
    private fun showReaction(
        ratingOptionValue: RatingLevel?,
        comment: String?,
    ) {
        ratingOptionValue?.let {
            when (it) {
                RatingLevel.BAD -> {
                    showBadReaction()
                    showNotGoodPlaceholder(comment)
                }
                RatingLevel.REGULAR -> {
                    showRegularReaction()
                    showNotGoodPlaceholder(comment)
                }
                RatingLevel.EXCELLENT -> {
                    showGoodReaction()
                    showGoodPlaceholder(comment)
                }
            }
        }
    }

    private fun showBadReaction() {
        val title = resourceProvider.getString(R.string.rating_reaction_bad_title)
        val subtitle = resourceProvider.getString(R.string.rating_reaction_bad_subtitle)
        view?.showTitleAndSubtitle(title, subtitle)
    }

    private fun showRegularReaction() {
        val title = resourceProvider.getString(R.string.rating_reaction_regular_title)
        val subtitle = resourceProvider.getString(R.string.rating_reaction_regular_subtitle)
        view?.showTitleAndSubtitle(title, subtitle)
    }

    private fun showGoodReaction() {
        val title = resourceProvider.getString(R.string.rating_reaction_good_title)
        val subtitle = resourceProvider.getString(R.string.rating_reaction_good_subtitle)
        view?.showTitleAndSubtitle(title, subtitle)
    }

    private fun showNotGoodPlaceholder(comment: String?) {
        // A blank comment such as "  " counts as none, so the placeholder prompt shows instead of
        // the edit label.
        if (comment.isNullOrBlank()) {
            view?.setButtonText(
                resourceProvider.getString(R.string.rating_driver_message_placeholder_title_not_good)
            )
        } else {
            showEditCommentButton()
        }
    }

    private fun showGoodPlaceholder(comment: String?) {
        if (comment.isNullOrBlank()) {
            view?.setButtonText(
                resourceProvider.getString(R.string.rating_driver_message_placeholder_title_good)
            )
        } else {
            showEditCommentButton()
        }
    }

    private fun showEditCommentButton() {
        view?.setButtonText(resourceProvider.getString(R.string.feedback_edit_comment_button))
    }

    /**
     * Runs on each resume, so a comment result that appeared while the screen was away is picked
     * up on return.
     */
    override fun onResume() {
        super.onResume()
        restoreComment()
    }

    fun getJourneyId(): String {
        return ratingOrigin.journeyId
    }

    /**
     * Shows the reason list for the given level; null leaves the current tags untouched.
     */
    fun showOptions(ratingOptionValue: RatingLevel?) {
        ratingOptionValue?.let {
            when (it) {
                RatingLevel.BAD -> {
                    view?.showTags(badOptions)
                }
                RatingLevel.REGULAR -> {
                    view?.showTags(regularOptions)
                }
                RatingLevel.EXCELLENT -> {
                    view?.showTags(excellentOptions)
                }
            }
        }
    }

    /**
     * The state is consumed, so it is read once; when none is stored, nothing is assigned and no
     * view event is tracked.
     */
    fun loadIsolatedViewState() {
        viewStateLoader.consumeState<RatingIsolatedViewState>(RatingView::class)?.let { data ->
            this.ratingOrigin = data.ratingOrigin
            this.stopNumber = data.stopNumber
            this.serviceType = data.serviceType

            analyticsService.trackEvent(
                BeldaLinEvent.View(
                    journeyId = getJourneyId(),
                    source = getRatingOriginKey(),
                ),
            )
        }
    }

    override fun onAttachedHook() {
        super.onAttachedHook()

        // Order matters: loadRatingOptions needs the journey id, which comes from the state loaded
        // here.
        loadIsolatedViewState()
        loadRatingOptions()
    }

    companion object
}
