/*
 * Loads one safety info item by id, exposes it as screen state and forwards dismissal as a one-off
 * event. loadDynamicInfo subscribes to the item source on the provider's schedulers. On success it
 * replaces the state with Loaded content and then tracks an analytics event carrying the id. On
 * error it only logs, so the state stays as it was.
 */
package renveno.dynamicinfo

import analytics3.AnalyticsTrackerBase
import viewmodel.BaseViewModel
import com.cydaza.rider.domain.safety.SyviDexInfoItem
import disposables.addTo
import logging.Logger
import io.reactivex.rxkotlin.subscribeBy
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import tracking.SafetyToolsTrackingEvent
import uimodel.SafetyDynamicInfoContent
import uimodel.SafetyDynamicInfoEvent
import uimodel.SafetyDynamicInfoState
import uimodel.toUiModel
import safety.home.SafetyItemSource

class SafetyDynamicInfoViewModel(
    private val getSafetyDynamicInfoItemUseCase: SafetyItemSource,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
) : BaseViewModel<SafetyDynamicInfoState, SafetyDynamicInfoEvent>(SafetyDynamicInfoState()) {

    /**
     * Each call opens a new subscription, which is stored in the inherited disposables.
     */
    fun loadDynamicInfo(safetyDynamicItemId: String) {
        getSafetyDynamicInfoItemUseCase
            .getItem(safetyDynamicItemId)
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = { Logger.forClass(this).error(it) { "Failed to retrieve Safety Dynamic Info" } },
                onSuccess = { dynamicInfo: SyviDexInfoItem ->
                    updateState {
                        // Builds a fresh state instead of copying the previous one, so any other
                        // state fields return to their defaults.
                        SafetyDynamicInfoState(SafetyDynamicInfoContent.Loaded(dynamicInfo.toUiModel()))
                    }

                    analyticsService.trackEvent(
                        SafetyToolsTrackingEvent.PickSuggestionState(safetyDynamicItemId)
                    )
                }
            )
            .addTo(disposables)
    }

    fun dismiss() {
        // Emitted as an event rather than state, so the route's collector reacts once by calling
        // onBackClicked.
        sendEvent(SafetyDynamicInfoEvent.Dismiss)
    }
}
