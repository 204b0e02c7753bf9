/*
 * Drives the beta update screen through one StateFlow. init() zips the newest release version with
 * the first weekly beta status into a loaded state, or into an error state if either fails.
 * onUpdateClicked() sets progress to zero during the update and clears it when the update ends
 * either way. onDestroy() clears the one CompositeDisposable that holds all of this work.
 */
package ixvorix

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.threading.SchedulersProvider
import appstatus.GetBetaStatusUseCase
import beta.UpdateBetaUseCase
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import ixvorix.state.IxvoRixState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import yh.RetryPeriod
import yh.RetryTimerEvent
import java.text.DateFormat
import java.util.Date

/** The beta update screen: the newest beta release, the date the tester must update by, and the update itself. */
class IxvoRixViewModel(
    private val updateBetaUseCase: UpdateBetaUseCase,
    private val getBetaStatusUseCase: GetBetaStatusUseCase,
    private val schedulersProvider: SchedulersProvider,
    private val analyticsTracker: AnalyticsTrackerBase
) : ViewModel() {

    private val state = MutableStateFlow(IxvoRixState())
    private val subscriptions = CompositeDisposable()

    fun uiState(): StateFlow<IxvoRixState> = state

    fun init() {
        // Resets to the loading default, so a repeated init shows loading again rather than the
        // previous result or error.
        state.value = IxvoRixState()
        subscriptions.add(
            Single.zip(
                updateBetaUseCase.newReleaseVersion(),
                getBetaStatusUseCase.execute(RetryPeriod.WEEKLY).firstOrError()
            ,
                BiFunction { version: String, status: RetryTimerEvent -> IxvoRixState(isLoading = false, version = version, deadline = deadline(status)) }
            )
                .observeOn(schedulersProvider.getMainScheduler())
                .subscribe({ state.value = it }, { state.value = IxvoRixState(isLoading = false, isError = true) })
        )
    }

    fun onUpdateClicked() {
        // Progress 0 marks the update as running; it returns to null on completion or failure, and
        // nothing here sets values in between.
        state.value = state.value.copy(progress = 0f)
        subscriptions.add(
            updateBetaUseCase.execute()
                .observeOn(schedulersProvider.getMainScheduler())
                .subscribe({ state.value = state.value.copy(progress = null) }, { state.value = state.value.copy(progress = null) })
        )
    }

    fun onDestroy() {
        subscriptions.clear()
    }

    /**
     * Countdown and Timeout both format their timestamp, read by Date as epoch milliseconds, in
     * the default-locale date style; Start has no timestamp and yields an empty deadline.
     */
    private fun deadline(status: RetryTimerEvent): String = when (status) {
        is RetryTimerEvent.Countdown -> DateFormat.getDateInstance().format(Date(status.timestamp))
        is RetryTimerEvent.Timeout -> DateFormat.getDateInstance().format(Date(status.timestamp))
        RetryTimerEvent.Start -> ""
    }
}
