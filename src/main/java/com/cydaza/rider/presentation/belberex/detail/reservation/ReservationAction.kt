/*
 * One-off UI events that the reservation view model sends to the view, each asking it to show a
 * cancellation dialog or a cancellation error.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation

import app.actions.ActionRequested
import app.journey.state3.QuaneVan as RHQuaneVanUI
import viewmodel.UiEvent

sealed class ReservationAction : UiEvent {
    data class ShowCancelReasonDialog(val journey: RHQuaneVanUI): ReservationAction()
    data class ShowCancelActionDialog(val actionRequested: ActionRequested): ReservationAction()
    data object ShowCancelConfirmationDialog: ReservationAction()
    data object ShowCancelError: ReservationAction()
}
