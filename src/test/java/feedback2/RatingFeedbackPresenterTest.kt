/*
 * Exercises RatingFeedbackPresenter with a fake view that records every render and a navigator
 * that records comments. open saves RatingFeedbackParams in the view-state holder before setting
 * the view and calling onAttachedHook. This means the params are already saved when the presenter
 * is attached.
 */
package feedback2

import app.rating.RatingModule
import app.ui.TextResource
import app.viewstate.InMemoryViewStateHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import presentation.base.TtlState
import rating.RatingDropdownElement
import rating.RatingDropdownElement.RatingDropdownOption
import testing.RecordingAnalytics

/** Picking the reasons of a rating and going on to a written comment, through RatingFeedbackPresenter as RatingModule builds it. */
class RatingFeedbackPresenterTest {

    private val rendered = mutableListOf<RatingDropdownElement>()
    private val view = object : RatingFeedbackView {
        override var state: TtlState = TtlState.InitialState()
        override fun render(ratingFeedback: RatingDropdownElement) { rendered += ratingFeedback }
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }
    private val comments = mutableListOf<String?>()
    private val analytics = RecordingAnalytics()
    private val viewStates = InMemoryViewStateHolder()
    private val presenter = RatingModule().provideRatingFeedbackPresenter(object : RatingFeedbackNavigator {
        override fun submitComment(comment: String?) { comments += comment }
    }, analytics, viewStates)

    /**
     * Starts with speed off and brakes on, so the first render reads [false, true].
     */
    private val driving = RatingDropdownElement("driving", TextResource("Driving"), listOf(
        RatingDropdownOption("speed", TextResource("Too fast"), false),
        RatingDropdownOption("brakes", TextResource("Hard braking"), true),
    ))

    private fun open(comment: String?) {
        viewStates.saveState(RatingFeedbackView::class, RatingFeedbackParams(driving, "journey-1", "bad", comment))
        presenter.setView(view)
        presenter.onAttachedHook()
    }

    @Test
    fun tappedReasonsFlipAndTheChosenOnesAreSentAndTracked() {
        open(comment = null)

        // Each toggle flips one option and renders again: speed gives [true, true], then brakes
        // gives [true, false]. submitFeedback hands back that last state, and the confirm event
        // lists only the selected key, speed.
        presenter.toggleOption(driving.options[0])
        presenter.toggleOption(driving.options[1])
        var sent: RatingDropdownElement? = null
        presenter.submitFeedback { sent = it }

        assertEquals(listOf(true, false), sent!!.options.map { it.selected })
        assertEquals(listOf(listOf(false, true), listOf(true, true), listOf(true, false)), rendered.map { shown -> shown.options.map { it.selected } })
        val confirm = analytics.events.last()
        assertEquals("app-rating_feedback_options_confirm", confirm.name)
        assertEquals(listOf("speed"), confirm.properties.entries.single { it.key.propertyName == "options" }.value.value)
    }

    @Test
    fun leavingACommentHandsOnTheCommentSoFar() {
        open(comment = "The driver was kind")

        // Closing hands the comment saved in the params to the navigator unchanged and records the
        // add-comment event.
        presenter.trackFeedbackClosed()

        assertEquals(listOf<String?>("The driver was kind"), comments)
        assertEquals("app-rating_feedback_options_add_comment", analytics.events.last().name)
    }
}
