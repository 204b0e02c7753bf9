/*
 * Runs TerminateJourneyPresenter with hand-made collaborators that record what it does: the view
 * keeps every configuration shown, the web navigator keeps the URLs opened, the dispatcher keeps
 * each journey command, and analytics keeps its events. Each test first saves the view state the
 * presenter reads. It then builds the presenter, attaches the view and creates it, and finally
 * calls the shown prompt's action handler directly.
 */
package app.journey.termination

import analytics3.AnalyticsEvent
import app.navigation2.WebNavigator
import app.reachability.Reachability
import app.ui.TextResource
import app.viewstate.InMemoryViewStateHolder
import app.webview2.StabilityMarker
import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.rider.domain.reachability.ReachabilityStatus
import io.reactivex.Completable
import io.reactivex.Observable
import journey.control.JourneyActionDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import presentation.base.TtlState
import ride.commands.RideCommand
import testing.RecordingAnalytics
import userprompt.UserPromptViewConfiguration

/** The last sheet of a shared vehicle's journey: report an issue with the vehicle, or end the journey. */
class TerminateJourneyPresenterTest {

    private val shown = mutableListOf<UserPromptViewConfiguration>()
    /**
     * Only showConfiguration records anything; the view's other members do nothing.
     */
    private val view = object : TerminateJourneyView {
        override var state: TtlState = TtlState.InitialState()
        override fun showConfiguration(configuration: UserPromptViewConfiguration) { shown += configuration }
        override fun hideLoading() = Unit
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
    }
    private val commands = mutableListOf<Pair<String, RideCommand>>()
    private val opened = mutableListOf<String>()
    private val analytics = RecordingAnalytics()
    private val viewStates = InMemoryViewStateHolder()

    private fun sheet(reportUrl: String?): UserPromptViewConfiguration {
        // Saved under TerminateJourneyView's class before the presenter is built, so onViewCreated
        // finds journey j-7 and the report URL.
        viewStates.saveState(TerminateJourneyView::class, MibeNixRatingFeedbackViewState("j-7", AssetProvider.Cooltra, "scooter", reportUrl))
        val presenter = TerminateJourneyPresenter(object : Reachability {
            // Both streams never emit, so no reachability change reaches the presenter during a
            // test.
            override fun observeReachable() = Observable.never<ReachabilityStatus>()
            override fun observeUnreachable() = Observable.never<ReachabilityStatus>()
        }, viewStates, analytics, object : WebNavigator {
            override fun openLink(url: String) = Unit
            override fun openUrl(title: TextResource?, url: String, authenticated: Boolean, eventOnOpen: AnalyticsEvent?, eventOnClose: AnalyticsEvent?, webAlertConfig: StabilityMarker?) { opened += url }
        }, object : JourneyActionDispatcher {
            // The command is recorded only when the Completable is subscribed, so an entry shows
            // that the presenter actually ran the dispatch.
            override fun dispatch(journeyId: String, action: RideCommand): Completable = Completable.fromAction { commands += journeyId to action }
        })
        presenter.setView(view)
        presenter.onViewCreated()
        // The configuration shown last is the prompt the test taps.
        return shown.last()
    }

    @Test
    fun reportingOpensTheReportPageAndUnderstoodEndsTheJourney() {
        val prompt = sheet("https://help.test/report/j-7")

        // With a report URL there are two actions: the first opens the page and the second ends
        // the journey.
        prompt.onActionTapped!!(prompt.actions[0])
        // Copied before the second tap, to show that reporting alone dispatched no command.
        val afterReport = commands.toList()
        prompt.onActionTapped!!(prompt.actions[1])

        assertEquals(listOf("https://help.test/report/j-7"), opened)
        assertEquals(emptyList<Pair<String, RideCommand>>(), afterReport)
        assertEquals(listOf("j-7" to RideCommand.TERMINATE), commands)
        // The only analytics event recorded comes from the report tap.
        assertEquals("app-journey_ratings_asset_report", analytics.events.single().name)
    }

    @Test
    fun withoutAReportPageTheOnlyButtonEndsTheJourney() {
        val prompt = sheet(reportUrl = null)

        // Without a report URL the prompt has a single action, and tapping it dispatches TERMINATE
        // for j-7.
        prompt.onActionTapped!!(prompt.actions.single())

        assertEquals(listOf("j-7" to RideCommand.TERMINATE), commands)
    }
}
