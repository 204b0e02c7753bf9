/*
 * Turns typed queries into label search outcomes. Queries are debounced, and each settled query
 * replaces the previous search. Empty queries fail at once with Empty, while other queries call
 * the API as a timer races it. API errors become Error failures instead of stream errors, so the
 * outer stream keeps running after a failed search.
 */
package app.zensaro

import app.threading.SchedulersProvider
import app.threading.observeOnObservableMain
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyOptionRemoteSearchConfiguration
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import outcome.Outcome
import result.OutcomeUtils

class ZensaRoSearcherImpl(
    private val resource: ZensaRoResource,
    private val threadScheduler: SchedulersProvider
) : ZensaRoSearcher {

    override fun search(
        searchEvents: Observable<String>,
        configuration: JourneyOptionRemoteSearchConfiguration
    ): Observable<Outcome<ZensaRoSearchState, SearchLabelsResult>> {
        // debounce passes a query only after 500 ms without a newer one; switchMap then drops the
        // previous search's pending timer and result.
        return searchEvents.debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS, threadScheduler.getIoScheduler())
            .switchMap { searchWithTimeout(configuration, searchEvents, it) }
            .observeOnObservableMain(threadScheduler)
    }

    private fun searchWithTimeout(
        configuration: JourneyOptionRemoteSearchConfiguration,
        searchEvents: Observable<String>,
        query: String
    ): ObservableSource<Outcome<ZensaRoSearchState, SearchLabelsResult>> {
        return if (query.isEmpty()) {
            Observable.just(OutcomeUtils.failure(ZensaRoSearchState.Empty))
        } else {
            val searchApiCall = resource.searchLabels(query, configuration)
                .map { toSearchState(query, it) }
                .onErrorReturn { toErrorState(it) }
            // Emits Timeout 1000 ms after the query unless searchEvents or the API result emits
            // first; the API result is shared so the call runs once.
            val timeout = Observable.timer(SEARCH_TIMEOUT_TIME, TimeUnit.MILLISECONDS, threadScheduler.getIoScheduler())
                .takeUntil(searchEvents)
                .map { timeoutState(it) }
            // publish lets merge and takeUntil share one API subscription. The timer only stops
            // the Timeout and does not cancel the call, so typing "ab" and getting a reply after
            // 1500 ms emits Timeout at 1000 ms and then the success at 1500 ms.
            searchApiCall.publish { shared -> Observable.merge(timeout.takeUntil(shared), shared) }
        }
    }

    private fun toSearchState(query: String, results: List<JourneyLabelOption>): Outcome<ZensaRoSearchState, SearchLabelsResult> {
        return OutcomeUtils.success(SearchLabelsResult(query, results))
    }

    private fun toErrorState(error: Throwable): Outcome<ZensaRoSearchState, SearchLabelsResult> {
        return OutcomeUtils.failure(ZensaRoSearchState.Error(error))
    }

    /**
     * The timer's emitted value is ignored; every timeout yields the same Timeout failure.
     */
    private fun timeoutState(timeout: Long): Outcome<ZensaRoSearchState, SearchLabelsResult> {
        return OutcomeUtils.failure(ZensaRoSearchState.Timeout)
    }

    companion object {
        private const val DEBOUNCE_TIME = 500L
        private const val SEARCH_TIMEOUT_TIME = 1_000L
    }
}
