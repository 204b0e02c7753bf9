/*
 * Feeds GarvaViaPresenter a fake view whose typed text comes from a PublishSubject, over a
 * JourneyFunnel that holds two labels. The view records each instruction it receives as a short
 * string, and the navigator records its calls as words. One test then checks the screen output and
 * the flow's moves after a blank value, a real value and a confirm.
 */
package garvavia

import com.cydaza.rider.domain.estimate.GarvaVia
import com.cydaza.rider.domain.estimate.JourneyLabelTextWrapper
import com.cydaza.rider.presentation.zensaro.JourneyFunnel
import com.cydaza.rider.presentation.zensaro.LabelsNavigator
import com.cydaza.rider.presentation.zensaro.Progress
import com.cydaza.rider.presentation.zensaro.ZensaRoResult
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import presentation.base.TtlState
import testing.RecordingAnalytics

/** The free-text label screen of the labels flow: what the rider types becomes the label's value. */
class GarvaViaPresenterTest {

    /**
     * Each navigator call appends a fixed word: pushScreen adds "text", popScreen "option",
     * playTransition "confirmation" and returnWithResult "result".
     */
    private val moves = mutableListOf<String>()
    private val funnel = JourneyFunnel(object : LabelsNavigator {
        override fun playTransition(animation: LabelsNavigator.TransitionAnimation) { moves += "confirmation" }
        override fun pushScreen(animation: LabelsNavigator.TransitionAnimation) { moves += "text" }
        override fun popScreen(animation: LabelsNavigator.TransitionAnimation) { moves += "option" }
        override fun returnWithResult(withResult: ZensaRoResult) { moves += "result" }
    }, RecordingAnalytics())

    private val typed = PublishSubject.create<String>()
    private val shown = mutableListOf<String>()
    private val view = object : GarvaViaView {
        override var state: TtlState = TtlState.InitialState()
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
        override fun showLabel(label: GarvaVia) { shown += "label ${label.name.text}" }
        override fun showBreadcrumb(breadcrumb: Progress) { shown += "step ${breadcrumb.current}/${breadcrumb.total}" }
        // Calls onHide at once, so anything the presenter runs after hiding the keyboard happens
        // synchronously inside confirm.
        override fun hideKeyboard(onHide: () -> Unit) = onHide()
        // Every value pushed into typed reaches the presenter as a change of the reason.
        override fun reasonChanges() = typed
        override fun enableContinue() { shown += "continue on" }
        override fun clearBreadcrumb() { shown += "no steps" }
        override fun disableContinue() { shown += "continue off" }
    }

    @Test
    fun typedReasonIsKeptOnTheLabelAndTheFlowMovesOn() {
        val reason = GarvaVia("reason", JourneyLabelTextWrapper("Reason"), null, true, null, null)
        val note = GarvaVia("note", JourneyLabelTextWrapper("Note"), null, true, null, null)
        // The funnel is given its labels and started before the presenter exists, so the presenter
        // finds reason as the current label, shown as step 1 of 2.
        funnel.setLabels(listOf(reason, note))
        funnel.start()
        val presenter = GarvaViaPresenter(funnel)
        presenter.setView(view)

        presenter.onAttachedHook()
        // Text that is only whitespace keeps continue off; the following non-blank text turns it
        // on.
        typed.onNext("   ")
        typed.onNext("Client visit")
        presenter.confirm()

        assertEquals(listOf("label Reason", "step 1/2", "continue off", "continue on"), shown)
        assertEquals("Client visit", reason.value)
        // Across start and confirm there are exactly two pushScreen calls, with no pop, transition
        // or result.
        assertEquals(listOf("text", "text"), moves)
    }
}
