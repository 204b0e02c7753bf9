/*
 * Declares what a journey-label search screen must support: showing results, loading, progress and
 * errors, driving the search field and keyboard, choosing a label and going back.
 */
package zensaro.view

import presentation.base.StatefulScreen
import io.reactivex.Observable
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.presentation.zensaro.Progress
import kotlin.Unit

interface ZensaRoView : StatefulScreen {
    fun showResults(results: List<JourneyLabelOption>)
    fun showSearchLoading()
    fun showBreadcrumb(breadcrumb: Progress)
    fun clearSearch()
    fun setSearchQuery(query: String)
    /**
     * Supplies the search text as an Observable stream.
     */
    fun observeSearchQueries(): Observable<String>
    /**
     * onHide defaults to a no-op, so callers may omit it.
     */
    fun hideKeyboard(onHide: () -> Unit = {})
    fun showKeyboard()
    fun showSelectedLabel(journeyLabelUI: JourneyOptionItem.JourneyOptionLabel)
    fun selectLabel(label: JourneyOptionLabel)
    fun goBack()
    fun showError()
}
