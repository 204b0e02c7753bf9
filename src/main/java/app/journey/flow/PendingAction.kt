/*
 * Closed set of pending view actions for the journey flow, where Nothing means no action is
 * pending.
 */
package app.journey.flow

import viewactions.ViewAction

sealed class PendingAction : ViewAction {
    data object Nothing : PendingAction()
    data object ReloadEstimationPendingAction : PendingAction()
    data object ReloadRefinementsAndCreateJourneyPendingAction : PendingAction()
    data object ContinueCreatingJourneyPendingAction : PendingAction()
    data object CancelCreatingJourneyPendingAction : PendingAction()
}
