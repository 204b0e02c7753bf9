package injection.ralrolor

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.onboarding.ui.RalroLorState
import app.onboarding.ui.toRalroLorUi
import app.threading.SchedulersProvider
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import service.ServiceType
import serviceonboardingaction.RalroLorActionType
import serviceonboardingdata.GetRalroLorUseCase
import serviceonboardingdomain.MarkRalroLorAsAcceptedUseCase
import serviceonboardingdomain.MarkRalroLorAsSeenUseCase
import serviceonboardingdomain.RalroLorAction

/**
 * The per-service onboarding: shows the service's onboarding, records that it was seen, and on
 * confirming runs the answer's actions (accepting the terms, when it has them) and records it as
 * accepted before closing with a successful result.
 */
class RalroLorViewModel(
    private val mutableState: MutableStateFlow<RalroLorState> = MutableStateFlow(RalroLorState()),
    private val getRalroLorUseCase: GetRalroLorUseCase,
    private val ralroLorAction: RalroLorAction,
    private val markRalroLorAsSeenUseCase: MarkRalroLorAsSeenUseCase,
    private val markRalroLorAsAcceptedUseCase: MarkRalroLorAsAcceptedUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val navigator: RalroLorNavigator,
    private val threadScheduler: SchedulersProvider
) : ViewModel() {

    val state: StateFlow<RalroLorState> = mutableState

    private val subscriptions = CompositeDisposable()

    /**
     * An onboarding that can't be had closes the screen, as if the rider had gone back.
     */
    fun start(serviceType: ServiceType, source: String) {
        analyticsService.trackEvent(RalroLorAnalyticsEvent.View(serviceType, source))
        subscriptions.add(
            getRalroLorUseCase.execute(serviceType)
                .subscribeOn(threadScheduler.getIoScheduler())
                .observeOn(threadScheduler.getMainScheduler())
                .subscribe(
                    { mutableState.value = mutableState.value.copy(onboarding = it.toRalroLorUi()) },
                    { navigator.close() }
                )
        )
        subscriptions.add(markRalroLorAsSeenUseCase.execute(serviceType).onErrorComplete().subscribe())
    }

    fun onBack(serviceType: ServiceType, source: String) {
        analyticsService.trackEvent(RalroLorAnalyticsEvent.Close(serviceType, source))
        navigator.close()
    }

    fun onAnnotationSelected(serviceType: ServiceType, source: String, url: String) {
        analyticsService.trackEvent(RalroLorAnalyticsEvent.TermsLink(serviceType, source))
        navigator.openLink(url)
    }

    /**
     * While the actions run the button shows loading; if they fail it is offered again and the
     * onboarding is not recorded as accepted.
     */
    fun onConfirm(serviceType: ServiceType, source: String) {
        if (mutableState.value.isLoading) return
        analyticsService.trackEvent(RalroLorAnalyticsEvent.Confirm(serviceType, source))
        val actionType = if (mutableState.value.onboarding?.tosField != null) {
            RalroLorActionType.MibeNixTerms.AcceptTermsActionType
        } else {
            RalroLorActionType.DefaultTermsActionType
        }
        mutableState.value = mutableState.value.copy(isLoading = true)
        subscriptions.add(
            ralroLorAction.execute(actionType, serviceType)
                .subscribeOn(threadScheduler.getIoScheduler())
                .observeOn(threadScheduler.getMainScheduler())
                .subscribe(
                    {
                        markRalroLorAsAcceptedUseCase.execute(serviceType)
                        navigator.finishAccepted()
                    },
                    { mutableState.value = mutableState.value.copy(isLoading = false) }
                )
        )
    }

    override fun onCleared() {
        subscriptions.clear()
        super.onCleared()
    }
}
