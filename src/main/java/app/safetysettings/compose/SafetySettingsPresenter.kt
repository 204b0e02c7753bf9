/*
 * Loads the safety settings status and turns it into screen state, and turns item clicks into
 * navigation events. loadSettings resets the state, then subscribes to the provider on the
 * schedulers from SchedulersProvider. Each emitted status is tracked and mapped with
 * toSettingsUiModel, while an error is logged and switches the state to showError. The
 * subscription is added to the view model's disposables.
 */
package app.safetysettings.compose

import analytics3.AnalyticsTrackerBase
import logging.Logger
import payment.list.subscribeSafely
import safety.SafetySettingsProvider
import safety.SafetySettingsStatus
import safety.settings.SafetyDestination
import safety.settings.SafetyNavigationEvent
import safety.settings.SafetySectionItem
import safety.settings.SafetySettingsState
import safety.settings.toSettingsUiModel
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import tracking.SafetyToolsTrackingEvent
import viewmodel.BaseViewModel

class SafetySettingsPresenter(
    private val getSafetySettingsStatusUseCase: SafetySettingsProvider,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
) : BaseViewModel<SafetySettingsState, SafetyNavigationEvent>(
    SafetySettingsState(),
) {
    /**
     * A second call, for example from the retry button, clears a shown error before the new
     * request starts. Each call adds another subscription.
     */
    fun loadSettings() {
        updateState { defaultState(it) }
        getSafetySettingsStatusUseCase.invoke()
            .applySingleScheduler(threadScheduler)
            .subscribeSafely(
                onError = ::handleError,
                onNext = ::handleSettingsLoaded,
            )
            .addToDisposables()
    }

    // Each state update replaces the previous state instead of copying it.
    private fun defaultState(state: SafetySettingsState) = SafetySettingsState()

    private fun handleError(error: Throwable) {
        Logger.forObject(this)
            .error(error) {
                errorMessage()
            }
        updateState { showError(it) }
    }

    private fun errorMessage() = "Error retrieving Safety Settings"

    private fun showError(state: SafetySettingsState) = SafetySettingsState(
        showError = true,
    )

    /**
     * This runs on every onNext, so SettingsScreenOpened is tracked for each emitted status.
     */
    private fun handleSettingsLoaded(safetySettings: SafetySettingsStatus) {
        analyticsService.trackEvent(
            SafetyToolsTrackingEvent.SettingsScreenOpened,
        )
        updateState { settingsLoadedState(safetySettings, this) }
    }

    private fun settingsLoadedState(safetySettings: SafetySettingsStatus, state: SafetySettingsState) =
        SafetySettingsState(settings = safetySettings.toSettingsUiModel())

    fun goBack() {
        sendEvent(SafetyNavigationEvent.GoBack)
    }

    /**
     * The click is tracked before the when block, so items without a destination are tracked too.
     */
    fun onItemClick(item: SafetySectionItem) {
        analyticsService.trackEvent(
            SafetyToolsTrackingEvent.SettingItemClicked(item.id, item.pending),
        )
        when (item) {
            is SafetySectionItem.ProfilePhoto -> sendEvent(
                SafetyNavigationEvent.NavigateToItem(SafetyDestination.ProfilePhoto(!item.pending)),
            )

            is SafetySectionItem.MiraTor -> sendEvent(
                SafetyNavigationEvent.NavigateToItem(SafetyDestination.MiraTor),
            )

            // Other items have no destination.
            else -> Unit
        }
    }
}
