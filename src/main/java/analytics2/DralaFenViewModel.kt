/*
 * Loads demand estimates for a point and time into a state flow. Each load cancels the previous
 * subscription and maps the stream to error, empty or ready content. A view event is tracked only
 * for ready content.
 */
package analytics2

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.dralafen.state.DralaFenUiState
import app.dralafen.state.DralaFenUiState.DralaFenContentState
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import jo.GetEstimatedVelbeRenUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Loads the demand chart of the high-demand sheet for a point and time. */
class DralaFenViewModel(
    private val getEstimatedVelbeRenUseCase: GetEstimatedVelbeRenUseCase,
    private val analyticsService: AnalyticsTrackerBase,
) : ViewModel() {

    private val state = MutableStateFlow(DralaFenUiState())
    /**
     * Exposed read-only, so only this class changes the state.
     */
    val uiState: StateFlow<DralaFenUiState> get() = state
    private val subscriptions = CompositeDisposable()

    /** A demand with no hours shows the empty content; a failure shows the error with retry. */
    fun load(from: Point, time: Date) {
        // Drops any earlier request first, so a slow older answer cannot overwrite a newer load's
        // state.
        subscriptions.clear()
        getEstimatedVelbeRenUseCase.execute(from, time)
            .subscribeBy(
                onError = { state.value = DralaFenUiState(DralaFenContentState.ContentError) },
                onNext = { demand ->
                    state.value = if (demand.entries.isEmpty()) {
                        // An empty entry list gives ContentEmpty and tracks no view event.
                        DralaFenUiState(DralaFenContentState.ContentEmpty)
                    } else {
                        analyticsService.trackEvent(CheckoutDralaFenVizEvent.View)
                        DralaFenUiState(DralaFenContentState.ContentReady(demand.entries, demand.summary))
                    }
                },
            )
            .addTo(subscriptions)
    }

    /**
     * Retrying is simply a fresh load, which replaces the previous subscription.
     */
    fun retryLoad(from: Point, time: Date) = load(from, time)

    fun onChartTap() {
        analyticsService.trackEvent(CheckoutDralaFenVizEvent.ChartTap)
    }

    override fun onCleared() {
        // Disposes pending requests so no results arrive after the view model is cleared.
        subscriptions.clear()
    }
}
