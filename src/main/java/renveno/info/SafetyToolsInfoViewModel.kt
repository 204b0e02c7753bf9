/*
 * Drives the safety-tool info screen: selecting a tool maps it to a display item plus an analytics
 * event, publishes a Content state and records the view. Confirming records a confirmation event
 * where one exists and, like going back, emits NavigateBack. The trusted-contact tool maps to
 * nothing in both paths, so selecting it leaves the current state as it was.
 */
package renveno.info

import analytics3.AnalyticsTrackerBase
import renveno.info.state.SafetyToolsInfoEvent
import renveno.info.state.SafetyToolsInfoItem
import renveno.info.state.SafetyToolsInfoState
import renveno.info.state.SafetyToolsInfoViewState
import renveno.tools.SafetyTool
import tracking.SafetyToolsTrackingEvent
import viewmodel.BaseViewModel

class SafetyToolsInfoViewModel(
    private val analyticsService: AnalyticsTrackerBase
) : BaseViewModel<SafetyToolsInfoViewState, SafetyToolsInfoEvent>(
    SafetyToolsInfoViewState()
) {
    fun selectSafetyTool(safetyToolsItemId: SafetyTool) {
        // One when yields the item and its tracking event as a pair; TRUSTED_CONTACT yields null,
        // so the let block below is skipped and neither state nor analytics changes.
        val item = when (safetyToolsItemId) {
            SafetyTool.SHARE_JOURNEY -> {
                SafetyToolsInfoItem.ShareJourney to SafetyToolsTrackingEvent.ShareJourney
            }
            SafetyTool.CONTACT_EMERGENCY -> {
                SafetyToolsInfoItem.ContactEmergency to SafetyToolsTrackingEvent.ContactEmergency
            }
            SafetyTool.TRUSTED_CONTACT -> null
        }

        item?.let { (item, trackingEvent) ->
            updateState {
                // Builds a new view state from the item alone instead of deriving it from the
                // previous state.
                SafetyToolsInfoViewState(SafetyToolsInfoState.Content(item = item))
            }
            analyticsService.trackEvent(trackingEvent)
        }
    }

    fun navigateBack() {
        sendEvent(SafetyToolsInfoEvent.NavigateBack)
    }

    /**
     * Navigation back always happens, even for TRUSTED_CONTACT where no event is tracked; tracking
     * runs first, so the event is recorded before NavigateBack is sent.
     */
    fun confirmSafetyTool(safetyToolsItemId: SafetyTool) {
        val trackingEvent = when (safetyToolsItemId) {
            SafetyTool.SHARE_JOURNEY -> SafetyToolsTrackingEvent.ShareJourneyConfirmed
            SafetyTool.CONTACT_EMERGENCY -> SafetyToolsTrackingEvent.ContactEmergencyConfirmed
            SafetyTool.TRUSTED_CONTACT -> null
        }

        trackingEvent?.let { event -> analyticsService.trackEvent(event) }
        sendEvent(SafetyToolsInfoEvent.NavigateBack)
    }
}
