/*
 * Tests ZensaRoPresenter on the option screen of one label whose search is Local. Search must run
 * over that label's own options, and the picked option must be stored on the label. A
 * JourneyFunnel is set up with the label and started before the presenter is built. The presenter
 * shares one recording LabelsNavigator with the funnel. The view records each call as a string in
 * shown and hands out queries when observeSearchQueries is called. The remote searcher never
 * emits, so any results must come from the local options.
 */
package zensaro.view

import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyLabelTextWrapper
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.domain.estimate.JourneyOptionLabelSearchType
import com.cydaza.rider.domain.estimate.JourneyOptionLocalSearchConfiguration
import com.cydaza.rider.domain.estimate.JourneyOptionRemoteSearchConfiguration
import app.zensaro.SearchLabelsResult
import app.zensaro.ZensaRoSearchState
import app.zensaro.ZensaRoSearcher
import outcome.Outcome
import com.cydaza.rider.presentation.zensaro.JourneyFunnel
import com.cydaza.rider.presentation.zensaro.LabelsNavigator
import com.cydaza.rider.presentation.zensaro.Progress
import com.cydaza.rider.presentation.zensaro.ZensaRoResult
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import presentation.base.TtlState
import testing.RecordingAnalytics

/** The option label screen of the labels flow: search among the label's options and pick one. */
class ZensaRoPresenterTest {

    /**
     * The strings do not follow the method names: popScreen records "option", playTransition
     * "confirmation", pushScreen "text" and returnWithResult "result".
     */
    private val moves = mutableListOf<String>()
    private val navigator = object : LabelsNavigator {
        override fun playTransition(animation: LabelsNavigator.TransitionAnimation) { moves += "confirmation" }
        override fun pushScreen(animation: LabelsNavigator.TransitionAnimation) { moves += "text" }
        override fun popScreen(animation: LabelsNavigator.TransitionAnimation) { moves += "option" }
        override fun returnWithResult(withResult: ZensaRoResult) { moves += "result" }
    }
    /**
     * Funnel and presenter share this navigator, so moves holds the calls of both.
     */
    private val funnel = JourneyFunnel(navigator, RecordingAnalytics())
    /**
     * Observable.never keeps a remote search from ending or emitting anything.
     */
    private val remoteSearch = object : ZensaRoSearcher {
        override fun search(searchEvents: Observable<String>, configuration: JourneyOptionRemoteSearchConfiguration) =
            Observable.never<Outcome<ZensaRoSearchState, SearchLabelsResult>>()
    }

    /**
     * As with moves, the strings are not the method names: showError records "search box",
     * selectLabel "options of …", showSearchLoading "first step", setSearchQuery "nothing for …"
     * and clearSearch "no search".
     */
    private val shown = mutableListOf<String>()
    /**
     * A var read on each observeSearchQueries call, so the value set in the test before
     * onAttachedHook is the one used.
     */
    private var queries = Observable.empty<String>()
    private val view = object : ZensaRoView {
        override var state: TtlState = TtlState.InitialState()
        override fun addState(name: String, state: () -> Any) = Unit
        override fun getState2(name: String): String? = null
        override fun showResults(results: List<JourneyLabelOption>) { shown += "results ${results.map { it.name }}" }
        override fun showSearchLoading() { shown += "first step" }
        override fun showBreadcrumb(breadcrumb: Progress) { shown += "step ${breadcrumb.current}" }
        override fun clearSearch() { shown += "no search" }
        override fun setSearchQuery(query: String) { shown += "nothing for $query" }
        override fun observeSearchQueries() = queries
        // The keyboard "hides" at once by running onHide directly, so work waiting on it goes on
        // in the same call.
        override fun hideKeyboard(onHide: () -> Unit) = onHide()
        override fun showKeyboard() { shown += "keyboard" }
        override fun showSelectedLabel(journeyLabelUI: JourneyOptionItem.JourneyOptionLabel) = Unit
        override fun selectLabel(label: JourneyOptionLabel) { shown += "options of ${label.name.text}" }
        override fun goBack() = Unit
        override fun showError() { shown += "search box" }
    }

    private val cafe = JourneyLabelOption("1", "Café Central", null)
    private val bar = JourneyLabelOption("2", "Bar", "Night shift")
    /**
     * A label with Local search and two options; bar is the one picked later and checked by
     * identity.
     */
    private val project = JourneyOptionLabel(
        "project", JourneyLabelTextWrapper("Project"), null, true, null,
        JourneyOptionLabelSearchType.Local(JourneyOptionLocalSearchConfiguration(null, null)), listOf(cafe, bar),
    )

    @Test
    fun searchesTheLabelsOwnOptionsAndThePickedOneIsKept() {
        // The funnel must hold the labels and be started before the presenter reads from it.
        funnel.setLabels(listOf(project))
        funnel.start()
        val presenter = ZensaRoPresenter(remoteSearch, navigator, funnel)
        presenter.setView(view)
        // Three queries: "cafe" should match only Café Central despite the accent, "zzz" matches
        // nothing, and the last is empty.
        queries = Observable.just("cafe", "zzz", "")

        presenter.onAttachedHook()
        presenter.onResume2()
        presenter.onLabelSelected(JourneyOptionItem.JourneyOptionLabel(bar), 1)

        // Order: showError, selectLabel(project), showSearchLoading, results for "cafe",
        // setSearchQuery("zzz"), selectLabel(project) again. The missing entries mean clearSearch,
        // showKeyboard and showBreadcrumb are not called on this path.
        assertEquals(
            listOf("search box", "options of Project", "first step", "results [Café Central]", "nothing for zzz", "options of Project"),
            shown,
        )
        // assertSame: the picked option must be the bar instance itself.
        assertSame(bar, project.option)
        // popScreen and then playTransition; returnWithResult and pushScreen are not called.
        assertEquals(listOf("option", "confirmation"), moves)
    }
}
