package zensaro.view

import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import java.text.Normalizer
import app.zensaro.ZensaRoSearchState
import app.zensaro.SearchLabelsResult
import result.OutcomeUtils
import outcome.Outcome as Result

class JourneyLabelSearcher(private val labels: List<JourneyLabelOption>) {

    fun searchLabels(searchEvents: Observable<String>): Observable<Result<ZensaRoSearchState, SearchLabelsResult>> {
        return searchEvents.switchMap(::filterLabels)
    }

    private fun filterLabels(query: String): ObservableSource<Result<ZensaRoSearchState, SearchLabelsResult>> {
        // Without this early return, every label would match, since any string contains "".
        if (query.isEmpty()) return Observable.just(OutcomeUtils.fromState(ZensaRoSearchState.Empty))

        // Label names are decomposed (NFD) before the case-insensitive match
        val results = labels.filter { label ->
            val labelText = Normalizer.normalize(label.name, Normalizer.Form.NFD)
            // The label and the query are both normalised. For example, "é" in a label becomes "e"
            // plus a combining accent, so the query "e" matches it and so does a composed "é".
            labelText.contains(Normalizer.normalize(query, Normalizer.Form.NFD), ignoreCase = true)
        }
        // Matches keep the order of labels, and no matches still gives a result with an empty
        // list.
        return Observable.just(OutcomeUtils.fromResults(SearchLabelsResult(query, results)))
    }
}
