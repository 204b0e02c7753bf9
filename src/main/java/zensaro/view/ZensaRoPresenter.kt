/*
 * Coordinates a ZensaRoView for the funnel's current label. On attach it reacts to the label's
 * searchType, selects the label and shows progress. On resume it subscribes to the view's query
 * stream and routes each search outcome to the view. Searches run locally over the label's options
 * or through ZensaRoSearcher, chosen by searchType. Selecting, closing and confirming each act
 * inside the view's hideKeyboard callback.
 */
package zensaro.view

import io.reactivex.rxkotlin.addTo
import app.zensaro.ZensaRoSearchState
import app.zensaro.ZensaRoSearcher
import app.zensaro.SearchLabelsResult
import outcome.Outcome as Result
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Observable
import com.cydaza.rider.domain.estimate.JourneyOptionLabelSearchType
import com.cydaza.rider.presentation.zensaro.JourneyFunnel
import com.cydaza.rider.presentation.zensaro.ZensaRoResult
import com.cydaza.rider.presentation.zensaro.LabelsNavigator
import com.cydaza.rider.presentation.zensaro.Progress
import presentation.base2.BasePresenter

class ZensaRoPresenter(
    private val searchLabels: ZensaRoSearcher,
    private val zensaRoNavigator: LabelsNavigator,
    private val funnel: JourneyFunnel,
) : BasePresenter<ZensaRoView>() {

    /**
     * This is read from the funnel on every access and throws if the funnel has no current label,
     * so every method here needs one.
     */
    val estimate get() = funnel.currentLabel!!
    /**
     * This is built once from the options of whichever label is current at first use, and a later
     * label change does not rebuild it.
     */
    val localSearch by lazy { JourneyLabelSearcher(estimate.options) }

    override fun onAttachedHook() {
        super.onAttachedHook()
        when (val searchType = estimate.searchType) {
            is JourneyOptionLabelSearchType.Disabled -> view?.clearSearch()
            is JourneyOptionLabelSearchType.Remote -> view?.showError()
            is JourneyOptionLabelSearchType.Local -> view?.showError()
        }
        view?.selectLabel(estimate)
        funnel.progress?.let { showBreadcrumb(it) }
    }

    fun showBreadcrumb(breadcrumb: Progress) {
        when {
            // A progress whose current is 1 shows search loading instead of a breadcrumb. For
            // example, current 2 shows the breadcrumb.
            breadcrumb.current == 1 -> view?.showSearchLoading()
            else -> view?.showBreadcrumb(breadcrumb)
        }
    }

    override fun onResume2() {
        super.onResume2()
        bindSearchResults()
    }

    fun bindSearchResults() {
        // Nothing subscribes when the view is detached or returns no query stream.
        view?.observeSearchQueries()?.let { query ->
            searchLabelsFor(query)
                .subscribeBy(
                    onError = { },
                    onNext = {
                        when (it) {
                            is Result.Success -> {
                                // A success with no results puts its query back into the view
                                // instead of showing an empty list.
                                if (it.value.results.isNotEmpty()) {
                                    view?.showResults(it.value.results)
                                } else {
                                    view?.setSearchQuery(it.value.query)
                                }
                            }
                            is Result.Failure -> handleSearchState(it.error)
                        }
                    },
                )
                .addTo(subscriptions)
        }
    }

    fun handleSearchState(searchState: ZensaRoSearchState) {
        when (searchState) {
            is ZensaRoSearchState.Empty -> view?.selectLabel(estimate)
            is ZensaRoSearchState.Timeout -> view?.showKeyboard()
            is ZensaRoSearchState.Error -> view?.goBack()
        }
    }

    fun onLabelSelected(option: JourneyOptionItem.JourneyOptionLabel, position: Int) {
        estimate.selectOption(option.option)
        // The option is stored on the label first, and the funnel moves to the next step inside
        // the callback passed to hideKeyboard.
        view?.hideKeyboard { funnel.selectNext() }
    }

    fun onMoreInfoClicked(journeyLabelUI: JourneyOptionItem.JourneyOptionLabel, position: Int) {
        view?.showSelectedLabel(journeyLabelUI)
    }

    fun onCloseClicked() {
        view?.hideKeyboard { funnel.selectPrevious() }
    }

    fun onConfirmClicked() {
        view?.hideKeyboard { zensaRoNavigator.returnWithResult(ZensaRoResult.Cancel) }
    }

    /**
     * Disabled returns a stream that completes without emitting. Remote passes its own
     * configuration to the remote searcher.
     */
    fun searchLabelsFor(query: Observable<String>): Observable<Result<ZensaRoSearchState, SearchLabelsResult>> =
        when (val searchType = estimate.searchType) {
            is JourneyOptionLabelSearchType.Disabled -> Observable.empty()
            is JourneyOptionLabelSearchType.Local -> localSearch.searchLabels(query)
            is JourneyOptionLabelSearchType.Remote -> searchLabels.search(query, searchType.configuration)
        }
}
