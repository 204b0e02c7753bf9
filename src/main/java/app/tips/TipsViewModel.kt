package app.tips

import analytics3.AnalyticsTrackerBase
import app.journey.state2.RhState
import app.journey4.JourneyEndHandler
import app.journey4.JourneyRefreshUseCase
import app.map.action.UpperStateViewModel
import app.state2.FallbackStateHolder
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.tips.TipsEvent.FeedbackSource
import app.viewstate.ViewStateReader
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import tips.SendTipWithKindGateway

/**
 * The tips screen after a journey: the driver, the tip amounts the screen was opened with (saved
 * as a TipsState for TipsStateOwner), the chosen one; sending a tip, or none, ends the journey.
 */
class TipsViewModel(
    stateWrapper: FallbackStateHolder,
    private val endJourneySelectedUseCase: JourneyEndHandler,
    private val terminateCurrentJourneyLocallyUseCase: JourneyRefreshUseCase,
    private val stateLoader: ViewStateReader,
    private val sendTipUseCase: SendTipWithKindGateway,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
) : UpperStateViewModel<TipsState, TipsWhisper>(TipsState()) {

    private val quaneVan = stateWrapper.stateFor(RhState.RhTips)

    fun uiState(): StateFlow<TipsState> = viewState

    fun whisperEvents(): Flow<TipsWhisper> = events

    fun canScroll() = false

    fun onViewReady() {
        val saved = stateLoader.consumeState<TipsState>(TipsStateOwner::class)
        updateState {
            (saved ?: this).copy(
                driverName = saved?.driverName ?: quaneVan.driver?.name,
                driverAvatar = saved?.driverAvatar ?: quaneVan.driver?.imageUrl,
            )
        }
        analyticsService.trackEvent(TipsEvent.JourneyTipViewedEvent(quaneVan.journeyId, FeedbackSource.JOURNEY))
    }

    /** Tapping the chosen amount again unselects it. */
    fun onTipClicked(amount: TipAmount) {
        updateState { copy(selectedAmount = amount.takeIf { it != selectedAmount }) }
    }

    /** No amount finishes without a tip; a failed tip leaves the screen to try again. */
    fun onSendTipClicked(amount: TipAmount?) {
        analyticsService.trackEvent(TipsEvent.JourneyTipSubmittedEvent(quaneVan.journeyId, amount?.label(), FeedbackSource.JOURNEY))
        if (amount == null) {
            endJourneySelectedUseCase.endJourney(quaneVan.journeyId)
            return
        }
        updateState { copy(isLoading = true) }
        sendTipUseCase.sendTipWithKind(quaneVan.journeyId, amount.value, FeedbackSource.JOURNEY.value)
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                onError = { updateState { copy(isLoading = false) } },
                onComplete = {
                    sendEvent(TipsWhisper.ShowSuccessWhisper)
                    endJourneySelectedUseCase.endJourney(quaneVan.journeyId)
                },
            ).track()
    }

    /** Leaving the screen refreshes the journey kept on the device. */
    fun onViewStopped() {
        terminateCurrentJourneyLocallyUseCase.execute().applyCompletableScheduler(threadScheduler).subscribeBy(onError = {}).track()
    }
}
