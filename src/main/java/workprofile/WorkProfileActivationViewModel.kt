package workprofile

import analytics.overview.WorkProfileEvent
import analytics3.AnalyticsTrackerBase
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.workprofile3.CompletableUseCase
import flow.ActivationResult
import kotlinx.coroutines.flow.StateFlow
import viewmodel.BaseViewModel

/**
 * Creates the rider's work profile when its page starts and tells the flow how it went: success
 * goes on, a failure to the creation error.
 */
class WorkProfileActivationViewModel(
    private val activateWorkProfile: CompletableUseCase,
    private val analytics: AnalyticsTrackerBase,
    private val disposableLifecycle: SchedulersProvider,
) : BaseViewModel<Unit, ActivationResult>(Unit) {

    val uiState: StateFlow<Unit> get() = viewState

    fun start() {
        activateWorkProfile.execute()
            .applyCompletableScheduler(disposableLifecycle)
            .subscribe({
                analytics.trackEvent(WorkProfileEvent.CreateSuccessEvent)
                sendEvent(ActivationResult.ContinueWithSuccess)
            }, {
                analytics.trackEvent(WorkProfileEvent.CreationErrorViewEvent)
                sendEvent(ActivationResult.GoToActivationError)
            })
            .track()
    }
}
