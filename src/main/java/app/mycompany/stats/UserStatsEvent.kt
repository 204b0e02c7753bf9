/*
 * Defines the two UI events that show or hide the bottom sheet.
 */
package app.mycompany.stats

import events.UiEvent

sealed class UserStatsEvent : UiEvent {
    object HideSheetEvent: UserStatsEvent()
    object ShowSheetEvent: UserStatsEvent()
}
