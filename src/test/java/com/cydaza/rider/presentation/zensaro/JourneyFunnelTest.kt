/*
 * Drives JourneyFunnel through a recording navigator and analytics, and checks the exact sequence
 * of navigator calls it makes. Each test sets the labels, calls start, then steps with selectNext,
 * selectPrevious, selectLabel or close. It then compares the recorded moves with an expected list,
 * so any extra, missing or reordered transition fails the test. Progress counts only the labels
 * that get their own screen.
 */
package com.cydaza.rider.presentation.zensaro

import com.cydaza.rider.domain.estimate.GarvaVia
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyLabelTextWrapper
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.domain.estimate.JourneyOptionLabelSearchType
import com.cydaza.rider.presentation.zensaro.LabelsNavigator.TransitionAnimation.POP
import com.cydaza.rider.presentation.zensaro.LabelsNavigator.TransitionAnimation.PUSH
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import testing.RecordingAnalytics

/** The labels flow: one screen per mandatory label without a default, then the confirmation. */
class JourneyFunnelTest {

    /**
     * Filled by the navigator below. It is fresh for each test because JUnit creates a new
     * instance of the class for every test method.
     */
    private val moves = mutableListOf<String>()
    /**
     * Each call appends a tag and the animation: playTransition writes "confirmation", pushScreen
     * writes "text", popScreen writes "option", and returnWithResult writes the result's simple
     * class name, such as Success or Cancel.
     */
    private val navigator = object : LabelsNavigator {
        override fun playTransition(animation: LabelsNavigator.TransitionAnimation) { moves += "confirmation $animation" }
        override fun pushScreen(animation: LabelsNavigator.TransitionAnimation) { moves += "text $animation" }
        override fun popScreen(animation: LabelsNavigator.TransitionAnimation) { moves += "option $animation" }
        override fun returnWithResult(withResult: ZensaRoResult) { moves += "result ${withResult.javaClass.simpleName}" }
    }
    private val analytics = RecordingAnalytics()
    private val funnel = JourneyFunnel(navigator, analytics)

    private val sales = JourneyLabelOption("s", "Sales", null)
    /**
     * reason and optional differ only in the fourth argument, and project and defaulted only in
     * the fifth (null against sales). The tests show that reason and project get screens while
     * optional and defaulted are skipped.
     */
    private val reason = GarvaVia("reason", JourneyLabelTextWrapper("Reason"), null, true, null, null)
    private val project = JourneyOptionLabel("project", JourneyLabelTextWrapper("Project"), null, true, null, JourneyOptionLabelSearchType.Disabled, listOf(sales))
    private val optional = GarvaVia("note", JourneyLabelTextWrapper("Note"), null, false, null, null)
    private val defaulted = JourneyOptionLabel("area", JourneyLabelTextWrapper("Area"), null, true, sales, JourneyOptionLabelSearchType.Disabled, listOf(sales))

    @Test
    fun walksTheMandatoryLabelsThenConfirmsWithTheFunnel() {
        funnel.setLabels(listOf(reason, optional, project, defaulted))

        funnel.start()
        assertSame(reason, funnel.currentTextLabel)
        // Two screens are asked for, reason and project, so the first shows as 1 of 2.
        assertEquals(1 to 2, funnel.progress!!.run { current to total })
        funnel.selectNext()
        assertSame(project, funnel.currentLabel)
        funnel.selectNext()
        // On the confirmation, progress is null.
        assertNull(funnel.progress)
        // Going back from the confirmation reopens project, recorded as "option POP", and the next
        // selectNext pushes the confirmation again.
        funnel.selectPrevious()
        assertSame(project, funnel.currentLabel)
        funnel.selectNext()
        funnel.close()

        assertEquals(listOf("text PUSH", "option PUSH", "confirmation PUSH", "option POP", "confirmation PUSH", "result Success"), moves)
        assertEquals("app-labels_entered", analytics.events.first().name)
        assertEquals("app-labels_confirmation_submit_tap", analytics.events.last().name)
    }

    @Test
    fun backFromTheFirstLabelCancelsAndALabelOpenedFromTheConfirmationReturnsThere() {
        funnel.setLabels(listOf(reason, optional))
        funnel.start()
        funnel.selectNext()
        // From the confirmation, a skipped label can still be opened by its key. Moving on from it
        // then goes back with "confirmation POP" instead of pushing a new screen.
        funnel.selectLabel("note")
        assertSame(optional, funnel.currentTextLabel)
        funnel.selectNext()
        // Starting again reopens the first screen, and going back from that first screen ends the
        // flow with Cancel.
        funnel.start()
        funnel.selectPrevious()

        assertEquals(listOf("text PUSH", "confirmation PUSH", "text PUSH", "confirmation POP", "text PUSH", "result Cancel"), moves)
        // note was opened but is not among the asked labels, so its index is -1.
        assertEquals(-1, funnel.indexOfLabel(optional))
    }

    @Test
    fun withNoLabelToAskForItOpensOnTheConfirmationAndBackCancels() {
        funnel.setLabels(listOf(optional, defaulted))
        funnel.start()
        assertNull(funnel.progress)
        // With the confirmation already shown, selectNext records no move; only close returns
        // Success.
        funnel.selectNext()
        funnel.selectPrevious()

        assertEquals(listOf("confirmation PUSH", "result Cancel"), moves)
    }
}
