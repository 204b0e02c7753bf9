/*
 * UI events for going back or navigating to a given SafetyDestination.
 */
package safety.settings

import presentation.UiEvent

sealed class SafetyNavigationEvent : UiEvent {
    data object GoBack : SafetyNavigationEvent()
    data class NavigateToItem(val destination: SafetyDestination) : SafetyNavigationEvent()
}
