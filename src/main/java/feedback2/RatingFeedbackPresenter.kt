/*
 * Drives the rating-feedback screen. On attach it reads the RatingFeedbackParams stored for
 * RatingFeedbackView, records a view event and renders the dropdown. Tapping an option flips that
 * option's selected flag and re-renders. Submitting records the selected keys and passes the
 * current dropdown to the caller's callback. The journey, rating and dropdown fields are set only
 * in onAttachedHook, so the other methods need attach to have run with stored params.
 */
package feedback2

import analytics3.AnalyticsTrackerBase
import presentation.base2.BasePresenter
import app.viewstate.ViewStateReader
import rating.RatingDropdownElement
import rating.RatingDropdownElement.RatingDropdownOption

class RatingFeedbackPresenter(
    private val navigator: RatingFeedbackNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val viewStateLoader: ViewStateReader,
) : BasePresenter<RatingFeedbackView>() {

    private lateinit var journeyId: String
    private lateinit var rating: String
    private lateinit var ratingFeedback: RatingDropdownElement
    private var comment: String? = null

    fun renderFeedback() {
        view?.render(ratingFeedback = ratingFeedback)
    }

    /**
     * Records a close-tap event only; it neither navigates nor renders.
     */
    fun trackFeedbackEvent() {
        analyticsService.trackEvent(
            event = RatingFeedbackEvent.CloseTapEvent(
                journeyId = journeyId,
                rating = rating,
                reasonKey = ratingFeedback.reasonKey,
            ),
        )
    }

    /**
     * Records an add-comment event, then hands the stored comment, which may be null, to the
     * navigator.
     */
    fun trackFeedbackClosed() {
        analyticsService.trackEvent(
            event = RatingFeedbackEvent.AddCommentEvent(
                journeyId = journeyId,
                rating = rating,
                reasonKey = ratingFeedback.reasonKey,
            ),
        )
        navigator.submitComment(comment = comment)
    }

    fun toggleOption(optionItem: RatingDropdownOption) {
        // Every option whose key matches the tapped key flips, so options with duplicate keys
        // toggle together.
        val updatedDropdown = ratingFeedback.options.map {
            if (it.key == optionItem.key) {
                it.copy(selected = !it.selected)
            } else {
                it
            }
        }
        ratingFeedback = ratingFeedback.copy(
            options = updatedDropdown,
        )
        renderFeedback()
    }

    fun submitFeedback(sendResult: (RatingDropdownElement) -> Unit) {

        val feedback = ratingFeedback.options
            .filter { it.selected }

        analyticsService.trackEvent(
            event = RatingFeedbackEvent.ConfirmEvent(
                journeyId = journeyId,
                rating = rating,
                reasonKey = ratingFeedback.reasonKey,
                selectedOptions = feedback.map { it.key },
            ),
        )

        // The callback gets the full dropdown, unselected options included; only the analytics
        // event is filtered to selected keys.
        sendResult(ratingFeedback)
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        // If no params come back, the fields keep their earlier values; on a first attach, the
        // reads below would then throw because the lateinit fields are unset.
        viewStateLoader.consumeState<RatingFeedbackParams>(RatingFeedbackView::class)?.let {
            this.journeyId = it.journeyId
            this.rating = it.rating
            this.ratingFeedback = it.ratingFeedback
            this.comment = it.comment
        }
        analyticsService.trackEvent(
            event = RatingFeedbackEvent.ViewEvent(
                journeyId = journeyId,
                rating = rating,
                reasonKey = ratingFeedback.reasonKey,
            ),
        )
        renderFeedback()
    }
}
